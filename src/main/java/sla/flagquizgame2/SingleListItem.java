/*
 * Shows the details of one country, using the "country" and "path" extras from the starting
 * Intent. The whole screen is built in code: country name, flag image, continent, capital and a
 * map image, stacked vertically over the background drawable. The flag and map are read from the
 * assets, with the folder and file names taken from path. Failing to read an asset is caught and
 * leaves that image empty.
 */
package sla.flagquizgame2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class SingleListItem extends Activity{

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal screen size in inches, used to scale the text
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		
		
		
		Intent i = getIntent();
        // Both extras are needed. path must hold at least three '-'-separated fields, because the
        // map lookup uses fields[1] and getCapitalName uses fields[2].
        String country = i.getStringExtra("country");
        System.out.println(country+"--------------------------------------------");
        String path = i.getStringExtra("path");
        System.out.println(path+"--------------------------------------------");
		
		LinearLayout mainlinearLayout = new LinearLayout(this);
		mainlinearLayout.setOrientation(LinearLayout.VERTICAL);
		mainlinearLayout.setBackgroundResource(R.drawable.background);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mainlinearLayout.setLayoutParams(params);
		
		TextView txtCountryLabel=new TextView(this);
		txtCountryLabel.setTextSize((float) (7*screenInches));
		txtCountryLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		txtCountryLabel.setTypeface(null, Typeface.BOLD);
		txtCountryLabel.setTextColor(getResources().getColor(R.color.white_c));
		txtCountryLabel.setText(country);

		ImageView imgFlagView= new ImageView(this);
		// Each image box is the full screen width by a third of the height, for example 640 px
		// tall on a 1920-pixel screen.
		imgFlagView.setLayoutParams(new LinearLayout.LayoutParams(width,height/3));
		
		AssetManager assets = getAssets();
		
		// Asset file names look like "Region-Country-Capital.png"
		String regionName="";
		try {
			// For "Europe-France-Paris.png" the region is "Europe" and the flag is read from
			// "Europe/Europe-France-Paris.png". regionName is set before the file is opened, so a
			// missing asset still leaves the continent label filled. Only IOException is caught,
			// so a path with no '-' throws out of onCreate.
			regionName = path.substring(0, path.indexOf('-'));
			InputStream flagStream = assets.open(regionName+"/"+path);
			Drawable flagDrawable = Drawable.createFromStream(flagStream,path.replace(".png", ""));
			flagStream.close();
			imgFlagView.setImageDrawable(flagDrawable);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		TextView txtContinentLabel=new TextView(this);
		txtContinentLabel.setTextSize((float) (7*screenInches));
		txtContinentLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		txtContinentLabel.setTypeface(null, Typeface.BOLD);
		txtContinentLabel.setTextColor(getResources().getColor(R.color.white_c));
		
		// Underscores in the region name become spaces, so "North_America" is shown as "North
		// America".
		txtContinentLabel.setText("Continent: "+regionName.replace("_", " "));

		TextView txtCapitalNameLabel=new TextView(this);
		txtCapitalNameLabel.setTextSize((float) (7*screenInches));
		txtCapitalNameLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		txtCapitalNameLabel.setTypeface(null, Typeface.BOLD);
		txtCapitalNameLabel.setTextColor(getResources().getColor(R.color.white_c));
		
		txtCapitalNameLabel.setText("Capital: "+getCapitalName(path).replace(".png", ""));
		
		ImageView imgCountryView= new ImageView(this);
		imgCountryView.setLayoutParams(new LinearLayout.LayoutParams(width,height/3));
		
		try {
			regionName = path.substring(0, path.indexOf('-'));
			
			String[] fields = path.split("-");
			
			// The map comes from a folder named after the region plus "3Countries", keyed on
			// region and country only; the example opens "Europe3Countries/Europe-France.png".
			InputStream mapStream = assets.open(regionName+"3Countries/"+fields[0]+"-"+fields[1]+".png");
			Drawable mapDrawable = Drawable.createFromStream(mapStream,fields[0]+"-"+fields[1]);
			mapStream.close();
			imgCountryView.setImageDrawable(mapDrawable);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		mainlinearLayout.addView(txtCountryLabel);
		mainlinearLayout.addView(imgFlagView);
		mainlinearLayout.addView(txtContinentLabel);
		mainlinearLayout.addView(txtCapitalNameLabel);
		mainlinearLayout.addView(imgCountryView);
		
		// The content view is installed only after all five views are in place, top to bottom:
		// name, flag, continent, capital, map.
		setContentView(mainlinearLayout);
	}
	
	private String getCapitalName(String flagFileName)
	{
		// Returns the third '-' field with its ".png" suffix still attached, which the caller
		// strips: "Europe-France-Paris.png" gives "Paris.png". Any later fields are dropped, and
		// fewer than three fields throw ArrayIndexOutOfBoundsException.
		String fields[]=flagFileName.split("-");
		return fields[2];
	}
	
}
