package sla.flagquizgame2;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every country of the regions in regionsList, one row each from the item layout. A tap
 * opens SingleListItem with the shown name and the flag's file name "Region-Country-Capital.png".
 */
public class LearnMenu extends ListActivity {

	private final List<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		List<String> countries = new ArrayList<String>();
		try {
			for (String region : getResources().getStringArray(R.array.regionsList)) {
				for (String path : getAssets().list(region)) {
					paths.add(path);
					countries.add(FlagQuizGame.shownPart(path, 1));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.item, R.id.label2, countries));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(LearnMenu.this, SingleListItem.class);
		intent.putExtra("country", (String) l.getItemAtPosition(position));
		intent.putExtra("path", paths.get(position));
		startActivity(intent);
	}
}
