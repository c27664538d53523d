/*
 * Builds the app's start screen in code on top of the main_menu layout: a logo stretched across
 * the screen, full-width Play and Learn buttons, then three banner ads. Button text size follows
 * the physical screen diagonal, worked out from pixel counts and dpi. Play opens PlayMenu and
 * Learn opens LearnMenu, each through a listener field that forwards to a public goto method. The
 * banners are created in onCreate and released in onDestroy, so they depend on onCreate having
 * run.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainMenu extends Activity{

	/**
	 * Kept as fields rather than locals so that onDestroy can reach the same banner instances that
	 * onCreate built.
	 */
	private AdView adView;
	private AdView adView2;
	private AdView adView3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		LinearLayout layout = findViewById(R.id.linear_layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_1");

		adView2 = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_2");

		adView3 = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_3");

		
		// Each button is a separate inflation of the shared guess_button layout with no parent, so
		// the root's layout_ attributes are not applied; the full-width params are set by hand
		// further down.
		Button guessButtonSettings = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonSettings.setText("Settings");
		
		Button guessButtonPlay = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonPlay.setText("Play");
		
		Button guessButtonHighScores = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonHighScores.setText("High Scores");
		
		Button guessButtonLearn = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonLearn.setText("Learn");
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		System.out.println("+++++++++++++++++++"+width);
		int height = display.getHeight();
		System.out.println("+++++++++++++++++++"+height);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal screen size in inches, used to scale the button text
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);

		Resources res= getResources();
		// The logo is forced to the full width and a rounded tenth of the height, so a
		// 1920-pixel-tall display gives a 192-pixel logo, and the aspect ratio is not kept.
		double logoHeight = Math.round(height*0.1);
		Bitmap bmp= BitmapFactory.decodeResource(res, R.drawable.logo);
		bmp=Bitmap.createScaledBitmap(bmp, width, (int) logoHeight, true);
		
		ImageView imgView= new ImageView(this);
		imgView.setImageBitmap(bmp);
		ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgView.setLayoutParams(logoParams);
		
		ViewGroup.LayoutParams playParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Seven sp per diagonal inch, so the 4.59-inch example gives about 32 sp.
		guessButtonPlay.setTextSize((float) (7*screenInches));
		guessButtonPlay.setLayoutParams(playParams);
		guessButtonPlay.setOnClickListener(gotoPlayL);
		
		
		guessButtonSettings.setWidth(width / 2);
		guessButtonSettings.setHeight(height / 10);
		// Integer division truncates, so 1920 / 30 gives 64.
		guessButtonSettings.setTextSize(height / 30);
		
		ViewGroup.LayoutParams learnParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		guessButtonLearn.setTextSize((float)(7*screenInches));
		guessButtonLearn.setLayoutParams(learnParams);
		guessButtonLearn.setOnClickListener(gotoLearn);
		
		guessButtonHighScores.setWidth(width / 2);
		guessButtonHighScores.setHeight(height / 10);
		guessButtonHighScores.setTextSize(height / 35);
		guessButtonHighScores.setOnClickListener(gotoHighscoresL);
		
		layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		layout.addView(imgView);
		// Children appear in the order they are added: logo, Play, Learn, then the banners.
		layout.addView(guessButtonPlay);
		layout.addView(guessButtonLearn);

		adView.loadAd(new AdRequest());
		// adView2 is attached ahead of adView, so the banners stack as 2, 1, 3.
		layout.addView(adView2);
		layout.addView(adView);
		adView2.loadAd(new AdRequest());
		adView.loadAd(new AdRequest());
		adView3.loadAd(new AdRequest());

		layout.addView(adView3);
		
	}

	@Override
	protected void onDestroy() {
		// Each banner is destroyed before the superclass call tears the activity down.
		adView.destroy();
		adView2.destroy();
		adView3.destroy();
		super.onDestroy();
	}

	/**
	 * Listener fields are initialised when the activity object is constructed, before onCreate
	 * runs, so they already exist when they are attached to the buttons.
	 */
	private View.OnClickListener gotoPlayL= new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			gotoPlay(v);
		}
	};
		
	private View.OnClickListener gotoSettings= new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			gotoSettings(v);
		}
	};
	
	private View.OnClickListener gotoHighscoresL= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			gotoHighScores(v);
		}
	};
	
	private View.OnClickListener gotoLearn= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			gotoInfo(v);
		}
	};
	
	public void gotoPlay(View m){
		Intent intent= new Intent(MainMenu.this, PlayMenu.class);
		startActivity(intent);
	}
	
	public void gotoSettings(View v){}
	
	public void gotoHighScores(View n){}
	
	public void gotoInfo(View b){
		Intent intent=new Intent(MainMenu.this,LearnMenu.class);
		startActivity(intent);
	}
}
