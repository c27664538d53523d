/*
 * Drives FlagQuizGame under Robolectric through its static game settings, its screen children and
 * its dialogs. start sets PlayMenu.game_type and PlayMenu2.game_questions before building the
 * activity, because onCreate already loads the first question. answer clicks buttons in order
 * until one is right and counts each click in guesses, so the result message can be checked. The
 * tests cover a full 25-question quiz, an Endless run past the number of countries, capital and
 * map questions, and both options dialogs.
 */
package sla.flagquizgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FlagQuizGameTest {

	private FlagQuizGame quiz;
	/**
	 * Counts every click across the test, mirroring the activity's totalGuesses.
	 */
	private int guesses;

	private void start(int gameType, int gameQuestions) {
		PlayMenu.game_type = gameType;
		PlayMenu2.game_questions = gameQuestions;
		quiz = Robolectric.buildActivity(FlagQuizGame.class).setup().get();
	}

	/** The quiz's screen: counter, picture, prompt, rows of buttons, answer. */
	private View child(int index) {
		return ((LinearLayout) quiz.findViewById(R.id.linearLayout_main)).getChildAt(index);
	}

	private String text(int index) {
		return ((TextView) child(index)).getText().toString();
	}

	private List<Button> buttons() {
		List<Button> buttons = new ArrayList<Button>();
		// The fourth child holds the rows, and each row holds up to three buttons.
		ViewGroup rows = (ViewGroup) child(3);
		for (int i = 0; i < rows.getChildCount(); i++)
			for (int j = 0; j < ((ViewGroup) rows.getChildAt(i)).getChildCount(); j++)
				buttons.add((Button) ((ViewGroup) rows.getChildAt(i)).getChildAt(j));
		return buttons;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Tries the buttons in turn until one is right, then waits for the next question. */
	private String answer() {
		for (Button button : buttons()) {
			button.performClick();
			guesses++;
			if (text(4).equals("Correct!")) {
				for (Button other : buttons())
					assertFalse(other.isEnabled());
				// Advancing two seconds runs the next question that the activity posted with a
				// one-second delay.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
				return button.getText().toString();
			}
			assertEquals("Incorrect!", text(4));
			// A wrong button must be disabled after its click.
			assertFalse(button.isEnabled());
		}
		fail("no right answer among " + buttons().size() + " buttons");
		return null;
	}

	/** Names of the asset flags of a region, of the given part: 1 country, 2 capital. */
	private Set<String> names(String region, int part) throws Exception {
		Set<String> names = new HashSet<String>();
		for (String path : quiz.getAssets().list(region))
			names.add(path.replace(".png", "").split("-")[part].replace('_', ' '));
		return names;
	}

	@Test
	public void flagsQuizOf25EndsWithTheResult() {
		start(1, 25);
		Set<String> asked = new HashSet<String>();
		for (int question = 1; question <= 25; question++) {
			assertEquals("Question " + question + " of 25", text(0));
			assertEquals("Guess the country", text(2));
			// The first entry of guessesList gives one row of three buttons.
			assertEquals(3, buttons().size());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			// add returns false on a repeat, so the 25 questions must have 25 different answers.
			assertTrue(asked.add(answer()));
		}
		assertTrue("a wrong answer is counted", guesses > 25);
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		// 2500.0 / guesses equals 100 * 25 / guesses: 30 guesses give "83.33%".
		assertEquals(String.format("%d guesses, %.02f%% correct", guesses, 2500.0 / guesses),
				shadowOf(result).getMessage().toString());
		result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the reset's new first question settle before the counter is read.
		idle();
		assertEquals("Question 1 of 25", text(0));
	}

	@Test
	public void endlessNeverShowsTheResult() {
		start(1, 0);
		// more questions than countries
		for (int question = 1; question <= 61; question++) {
			// In Endless the counter has no "of" part, and 61 questions go one past the 60 flags,
			// so a refill happens.
			assertEquals("Question " + question, text(0));
			answer();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void capitalsOfferCapitalsAndMapsShowTheMap() throws Exception {
		start(2, 25);
		Set<String> capitals = new HashSet<String>();
		for (String region : quiz.getResources().getStringArray(R.array.regionsList))
			capitals.addAll(names(region, 2));
		for (Button button : buttons())
			assertTrue(capitals.contains(button.getText().toString()));
		// On a capital question the prompt is the country name.
		assertNotEquals("Guess the country", text(2));
		assertTrue(capitals.contains(answer()));

		// A new activity is started with map questions.
		start(3, 25);
		// maps are square, flags are not
		Drawable picture = ((ImageView) child(1)).getDrawable();
		// The map drawable is 48 by 48, while a flag is not square.
		assertEquals(48, picture.getIntrinsicWidth());
		assertEquals(48, picture.getIntrinsicHeight());
	}

	@Test
	public void optionsChangeChoicesAndKeepTheLastRegion() throws Exception {
		start(1, 25);
		Menu menu = shadowOf(quiz).getOptionsMenu();
		assertEquals("Number of Choices", menu.getItem(0).getTitle());
		quiz.onOptionsItemSelected(menu.getItem(0));
		idle();
		// The third entry of the choices list gives 9 buttons.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(9, buttons().size());

		quiz.onOptionsItemSelected(menu.getItem(1));
		idle();
		AlertDialog regions = ShadowAlertDialog.getLatestAlertDialog();
		// Each click unchecks a region and restarts the quiz, until the sixth click is refused
		// because that region is the last one left.
		for (int i = 0; i < 6; i++)
			shadowOf(regions).clickOnItem(i);
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("More Regions Required", shadowOf(refusal).getTitle().toString());
		assertTrue(regions.getListView().isItemChecked(5));
		// Only the sixth region's flags remain, so every button and the answer must come from that
		// folder.
		Set<String> southAmerica = names("South_America", 1);
		for (Button button : buttons())
			assertTrue(southAmerica.contains(button.getText().toString()));
		assertTrue(southAmerica.contains(answer()));
	}
}
