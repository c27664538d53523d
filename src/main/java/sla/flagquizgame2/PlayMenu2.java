/*
 * Third menu, where the player chooses the game length after the category. It builds the same
 * logo-and-banner screen with three full-width buttons: 25 Questions, 50 Questions and Endless.
 * Each button's listener sets the static game_questions to 25, 50 or 0 and then starts
 * FlagQuizGame. Nothing is put in the Intent, so the length is carried forward only through that
 * static field.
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

public class PlayMenu2 extends Activity {

	private AdView adView;
	private AdView adView2;
	private AdView adView3;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.play_menu2);

		// linear_layout3 from play_menu2 holds every view added below.
		LinearLayout layout = findViewById(R.id.linear_layout3);

		adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_1");

		adView2 = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_2");

		adView3 = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID_3");
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// The three buttons are inflated from the shared guess_button layout with no parent, so
		// their full-width params are assigned afterwards.
		Button guessButton25questions = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButton25questions.setText("25 Questions");
		
		Button guessButton50questions = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButton50questions.setText("50 Questions");
		
		Button guessButtonEndless = (Button) inflater.inflate(R.layout.guess_button, null);
		guessButtonEndless.setText("Endless");
		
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
		// The logo is sized at full width by a rounded tenth of the height, for example 192 px on
		// a 1920-pixel-tall screen.
		double logoHeight = Math.round(height*0.1);
		Bitmap bmp= BitmapFactory.decodeResource(res, R.drawable.logo);
		bmp=Bitmap.createScaledBitmap(bmp, width, (int) logoHeight, true);
		
		ImageView imgView= new ImageView(this);
		imgView.setImageBitmap(bmp);
		ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imgView.setLayoutParams(logoParams);
		
		layout.addView(imgView);
		
		ViewGroup.LayoutParams questions50Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		guessButton50questions.setLayoutParams(questions50Params);
		
		// Seven sp per diagonal inch, about 32 sp on a 4.59-inch display.
		guessButton50questions.setTextSize((float) (7*screenInches));
		
		guessButton50questions.setOnClickListener(q50);
		
		
		
		ViewGroup.LayoutParams questions25Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		guessButton25questions.setLayoutParams(questions25Params);
		
		guessButton25questions.setTextSize((float) (7*screenInches));
		
		
		guessButton25questions.setOnClickListener(q25);
		
		
		
		ViewGroup.LayoutParams endlessParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		guessButtonEndless.setLayoutParams(endlessParams);
		
		guessButtonEndless.setTextSize((float) (7*screenInches));
		
		guessButtonEndless.setOnClickListener(endless);
		

		// The 25-question button is added before the 50-question one even though it is configured
		// second, because on-screen order follows these calls.
		layout.addView(guessButton25questions);
		layout.addView(guessButton50questions);
		layout.addView(guessButtonEndless);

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
		// The banners are destroyed before the superclass call.
		adView.destroy();
		adView2.destroy();
		adView3.destroy();
		super.onDestroy();
	}

	private View.OnClickListener q50 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			play50(v);
		}
	};
	
	private View.OnClickListener q25 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			play25(v);
		}
	};
	
	private View.OnClickListener endless = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playEndless(v);
		}
	};
	
	/**
	 * Question count for the next game: 25 or 50 for a fixed run, and 0 after Endless. Zero is
	 * also the start value, so it does not show whether any choice was made. Being static, the
	 * last value lasts until the process ends.
	 */
	public static int game_questions=0;
	
	/**
	 * Each play method sets the count before starting FlagQuizGame.
	 */
	public void play25(View m){
		game_questions=25;
		Intent intent=new Intent(PlayMenu2.this, FlagQuizGame.class);
		startActivity(intent);
	}
	
	public void play50(View m){
		game_questions=50;
		Intent intent=new Intent(PlayMenu2.this, FlagQuizGame.class);
		startActivity(intent);
	}
	public void playEndless(View m){
		game_questions=0;
		Intent intent=new Intent(PlayMenu2.this, FlagQuizGame.class);
		startActivity(intent);
	}
	
}
