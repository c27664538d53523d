/*
 * Second menu, where the player picks a question category. It is laid out like the main menu, with
 * a scaled logo, four full-width buttons (Flags, Capitals, Maps and All) and then three banners.
 * Each button's listener calls a play method that writes a category code into the static game_type
 * and then starts PlayMenu2. The Intent carries no extras, so the choice is passed forward only
 * through that static field.
 */
package sla.flagquizgame2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class PlayMenu extends Activity{

	/**
	 * Created in onCreate and destroyed in onDestroy. Fields keep the same instances reachable
	 * from both methods.
	 */
	private AdView adView;
	private AdView adView2;
	private AdView adView3;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.play_menu);

		// Every view built below goes into linear_layout2 from play_menu.
		LinearLayout layout = findViewById(R.id.linear_layout2);

		adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_1");

		adView2 = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_2");

		adView3 = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_3");
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		Button guessButtonFlags = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonFlags.setText("Flags");
		
		Button guessButtonCapitals = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonCapitals.setText("Capitals");
		
		Button guessButtonMaps = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonMaps.setText("Maps");
		
		Button guessButtonAll = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonAll.setText("All");
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal screen size in inches, used to scale the button text
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);

		Resources res= getResources();
		// The logo fills the full width and a rounded tenth of the height, for example 192 px on a
		// 1920-pixel-tall screen.
		double logoHeight = Math.round(height*0.1);
		Bitmap bmp= BitmapFactory.decodeResource(res, R.drawable.logo);
		bmp=Bitmap.createScaledBitmap(bmp, width, (int) logoHeight, true);
		
		ImageView imgView= new ImageView(this);
		imgView.setImageBitmap(bmp);
		ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgView.setLayoutParams(logoParams);
		
		// The logo is added before the buttons, so it sits above them.
		layout.addView(imgView);
		
		
		ViewGroup.LayoutParams capitalsParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// All four buttons get 7 sp per diagonal inch, about 32 sp on a 4.59-inch screen, and
		// stretch to the parent's width.
		guessButtonCapitals.setTextSize((float) (7*screenInches));
		guessButtonCapitals.setLayoutParams(capitalsParams);
		
		guessButtonCapitals.setOnClickListener(capitals);
		
		
		
		ViewGroup.LayoutParams flagsParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		guessButtonFlags.setLayoutParams(flagsParams);
		guessButtonFlags.setTextSize((float) (7*screenInches));
		guessButtonFlags.setOnClickListener(flags);
				
		ViewGroup.LayoutParams allParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		guessButtonAll.setLayoutParams(allParams);
		guessButtonAll.setTextSize((float) (7*screenInches));
		guessButtonAll.setOnClickListener(all);
		
		ViewGroup.LayoutParams mapsParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		guessButtonMaps.setLayoutParams(mapsParams);
		guessButtonMaps.setTextSize((float) (7*screenInches));
		guessButtonMaps.setOnClickListener(maps);	

		// The on-screen order is Flags, Capitals, Maps, All, which follows these calls rather than
		// the order the buttons were configured in.
		layout.addView(guessButtonFlags);
		layout.addView(guessButtonCapitals);
		layout.addView(guessButtonMaps);
		layout.addView(guessButtonAll);

		adView.loadAd(new AdRequest());
		layout.addView(adView2);
		layout.addView(adView);
		adView2.loadAd(new AdRequest());
		adView.loadAd(new AdRequest());
		adView3.loadAd(new AdRequest());

		layout.addView(adView3);
	}

	@Override
	protected void onDestroy() {
		// The banners are released before the superclass finishes destroying the activity.
		adView.destroy();
		adView2.destroy();
		adView3.destroy();
		super.onDestroy();
	}
	
	/**
	 * Each listener only forwards to its play method. As fields, they are initialised at
	 * construction, before onCreate attaches them.
	 */
	private View.OnClickListener capitals= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playCapitals(v);
		}
	};
	

	private View.OnClickListener flags= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playFlags(v);
		}
	};
	
	private View.OnClickListener maps= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playMaps(v);
		}
	};
	
	private View.OnClickListener all= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playAll(v);
		}
	};
	
	/**
	 * Chosen category: 1 flags, 2 capitals, 3 maps, 4 all. It is 0 until a
	 * button is pressed. Being static, it keeps its last value for the life of the process and is
	 * not reset when this activity finishes.
	 */
	public static int game_type=0;
	
	/**
	 * The code is written before the Intent is sent. The Intent has no extras, so game_type is the
	 * only record of the choice that is carried forward.
	 */
	public void playFlags(View m) {
		game_type=1;
		Intent intent = new Intent(PlayMenu.this, PlayMenu2.class);
		startActivity(intent);
	}
	public void playCapitals(View m) {
		game_type=2;
		Intent intent = new Intent(PlayMenu.this, PlayMenu2.class);
		startActivity(intent);
	}
	public void playMaps(View m) {
		game_type=3;
		Intent intent = new Intent(PlayMenu.this, PlayMenu2.class);
		startActivity(intent);
	}
	public void playAll(View m) {
		game_type=4;
		Intent intent = new Intent(PlayMenu.this, PlayMenu2.class);
		startActivity(intent);
	}
}
