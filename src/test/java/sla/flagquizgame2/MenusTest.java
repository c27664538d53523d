/*
 * Checks the three menu screens under Robolectric: each button's label, the activity its click
 * starts, and the static setting it leaves for FlagQuizGame. click checks a button's text, clicks
 * it and returns the class name of the activity it started, so each test reads as a list of
 * label-to-screen pairs.
 */
package sla.flagquizgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/** Clicks the menu's child at index, which shows text, and returns the activity it started. */
	private static String click(Activity menu, LinearLayout layout, int index, String text) {
		Button button = (Button) layout.getChildAt(index);
		assertEquals(text, button.getText());
		button.performClick();
		// Robolectric records started activities instead of running them, and this takes the
		// latest one.
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void mainMenuShowsLogoPlayAndLearn() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		LinearLayout layout = menu.findViewById(R.id.linear_layout);
		// The first child is the logo, and the buttons follow it at indexes 1 and 2.
		assertNotNull(((ImageView) layout.getChildAt(0)).getDrawable());
		assertEquals(PlayMenu.class.getName(), click(menu, layout, 1, "Play"));
		assertEquals(LearnMenu.class.getName(), click(menu, layout, 2, "Learn"));
	}

	@Test
	public void playMenuSetsGameType() {
		PlayMenu menu = Robolectric.buildActivity(PlayMenu.class).setup().get();
		LinearLayout layout = menu.findViewById(R.id.linear_layout2);
		String[] names = { "Flags", "Capitals", "Maps", "All" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(PlayMenu2.class.getName(), click(menu, layout, i + 1, names[i]));
			// Each button sets game_type to its position: Flags 1, Capitals 2, Maps 3, All 4.
			assertEquals(i + 1, PlayMenu.game_type);
		}
	}

	@Test
	public void playMenu2SetsGameQuestions() {
		PlayMenu2 menu = Robolectric.buildActivity(PlayMenu2.class).setup().get();
		LinearLayout layout = menu.findViewById(R.id.linear_layout3);
		String[] names = { "25 Questions", "50 Questions", "Endless" };
		int[] questions = { 25, 50, 0 };
		for (int i = 0; i < names.length; i++) {
			// Resetting to -1 before each click shows that the click itself set the value,
			// including Endless's 0.
			PlayMenu2.game_questions = -1;
			assertEquals(FlagQuizGame.class.getName(), click(menu, layout, i + 1, names[i]));
			assertEquals(questions[i], PlayMenu2.game_questions);
		}
	}
}
