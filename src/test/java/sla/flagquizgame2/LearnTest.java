/*
 * Checks LearnMenu's list of 60 countries and the intent a tap sends, then builds SingleListItem
 * straight from such an intent and checks the page it shows. page reads the content view's first
 * child as a LinearLayout whose children are, in order, name, flag, continent, capital and map.
 * text and image read those children by index.
 */
package sla.flagquizgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	@Test
	public void listShowsTheCountriesAndATapOpensTheCountry() {
		LearnMenu learn = Robolectric.buildActivity(LearnMenu.class).setup().get();
		ListView list = learn.getListView();
		assertEquals(60, list.getCount());
		int position = 0;
		// The row is found by its shown name, since the order comes from regionsList and the asset
		// listing.
		while (!"New Zealand".equals(list.getItemAtPosition(position)))
			position++;
		// A null convertView makes the adapter inflate a fresh row from the item layout.
		TextView row = list.getAdapter().getView(position, null, list).findViewById(R.id.label2);
		assertEquals("New Zealand", row.getText());

		shadowOf(list).performItemClick(position);
		Intent intent = shadowOf(learn).getNextStartedActivity();
		assertEquals(SingleListItem.class.getName(), intent.getComponent().getClassName());
		assertEquals("New Zealand", intent.getStringExtra("country"));
		// The country extra has a space, while the path extra keeps the full file name with its
		// underscore.
		assertEquals("Oceania-New_Zealand-Wellington.png", intent.getStringExtra("path"));
	}

	private static LinearLayout page(String country, String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleListItem.class)
				.putExtra("country", country).putExtra("path", path);
		SingleListItem item = Robolectric.buildActivity(SingleListItem.class, intent).setup().get();
		return (LinearLayout) ((ViewGroup) item.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static CharSequence text(LinearLayout page, int index) {
		return ((TextView) page.getChildAt(index)).getText();
	}

	private static ImageView image(LinearLayout page, int index) {
		return (ImageView) page.getChildAt(index);
	}

	@Test
	public void countryPageShowsNameFlagContinentCapitalAndMap() {
		LinearLayout page = page("Canada", "North_America-Canada-Ottawa.png");
		assertEquals("Canada", text(page, 0));
		assertNotNull(image(page, 1).getDrawable());
		assertEquals("Continent: North America", text(page, 2));
		assertEquals("Capital: Ottawa", text(page, 3));
		assertNotNull(image(page, 4).getDrawable());
	}

	@Test
	public void countryPageWithoutPicturesStillShows() {
		// This path names a country with no pictures in the assets: the texts still come from the
		// path, and both images stay empty.
		LinearLayout page = page("Atlantis", "Europe-Atlantis-Poseidonia.png");
		assertEquals("Atlantis", text(page, 0));
		assertNull(image(page, 1).getDrawable());
		assertEquals("Continent: Europe", text(page, 2));
		assertEquals("Capital: Poseidonia", text(page, 3));
		assertNull(image(page, 4).getDrawable());
	}
}
