/*
 * Runs a multiple-choice quiz on flags, capitals or maps, with the pictures read from one asset
 * folder per region. onCreate builds the views and the region map and then calls resetQuiz.
 * resetQuiz collects the file names of the enabled regions and calls loadNextQuestion, which picks
 * a country, shows its picture and fills rows of answer buttons. Each click goes to submitGuess,
 * which counts it and either disables a wrong button or, on a right answer, ends the quiz through
 * showResult or posts the next question a second later. Each choice made in the options menu
 * changes guessRows or regionsMap and restarts the quiz.
 */
package sla.flagquizgame2;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The quiz. PlayMenu.game_type gives the kind of question (1 flags, 2 capitals, 3 maps, 4 any of
 * the three) and PlayMenu2.game_questions the number of questions (0 for Endless). It builds the
 * screen in code inside the linearlayout layout: counter, picture, prompt, rows of answer buttons
 * and the answer.
 */
public class FlagQuizGame extends Activity {

	/**
	 * onOptionsItemSelected switches on these two ids to tell the two menu entries apart.
	 */
	private static final int CHOICES_MENU_ID = Menu.FIRST;
	private static final int REGIONS_MENU_ID = Menu.FIRST + 1;

	/**
	 * One generator serves both shuffles, the question type in All mode and the slot of the right
	 * answer among the buttons.
	 */
	private final Random random = new Random();
	/**
	 * Runs the delayed next question after a right answer. resetQuiz clears its pending posts, so
	 * a question from the old quiz cannot load over the new one.
	 */
	private final Handler handler = new Handler();
	// region name to whether its countries are asked
	private final Map<String, Boolean> regionsMap = new LinkedHashMap<String, Boolean>();
	// flag file names ("Region-Country-Capital.png") of the chosen regions
	private final List<String> fileNameList = new ArrayList<String>();
	// countries not asked yet; refilled when empty, so Endless goes on
	private final List<String> quizCountries = new ArrayList<String>();
	/**
	 * The shown text of the right answer, a country or a capital with spaces for underscores.
	 * submitGuess compares it with the clicked button's text.
	 */
	private String correctAnswer;
	/**
	 * Set to 1 by the first question after a reset. submitGuess compares it with
	 * PlayMenu2.game_questions, and showResult uses it as the count of right answers.
	 */
	private int questionNumber;
	/**
	 * Counts every click, right or wrong, so it is never below questionNumber when the result is
	 * shown.
	 */
	private int totalGuesses;
	/**
	 * Rows of three buttons, so each question offers guessRows * 3 choices when enough countries
	 * exist.
	 */
	private int guessRows;
	private double screenInches;
	private Animator shakeAnimator;

	private TextView questionNumberTextView;
	private ImageView pictureImageView;
	private TextView promptTextView;
	private LinearLayout buttonsLayout;
	private TextView answerTextView;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.linearlayout);
		LinearLayout layout = findViewById(R.id.linearLayout_main);
		layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal screen size in inches, used to scale the text, as in the menus
		screenInches = Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);

		questionNumberTextView = addText(layout);
		pictureImageView = new ImageView(this);
		// The picture spans the full screen width and a quarter of its height.
		pictureImageView.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, dm.heightPixels / 4));
		layout.addView(pictureImageView);
		promptTextView = addText(layout);
		buttonsLayout = new LinearLayout(this);
		buttonsLayout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(buttonsLayout);
		answerTextView = addText(layout);

		// One animator is reused for every wrong guess and is given the picture as its target
		// before each start.
		shakeAnimator = AnimatorInflater.loadAnimator(this, R.animator.incorrect_shake);
		for (String region : getResources().getStringArray(R.array.regionsList))
			regionsMap.put(region, true);
		// Three buttons a row; the quiz starts with the first number of choices.
		guessRows = Integer.parseInt(getResources().getStringArray(R.array.guessesList)[0]) / 3;
		resetQuiz();
	}

	private TextView addText(LinearLayout layout) {
		TextView text = new TextView(this);
		// Text grows with the screen: on a 5-inch diagonal the size is 25 sp.
		text.setTextSize((float) (5 * screenInches));
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(text);
		return text;
	}

	/** Starts a new quiz with the current settings. */
	private void resetQuiz() {
		// Drops a next question that is still waiting from the previous quiz, so it cannot replace
		// the first question of this one.
		handler.removeCallbacksAndMessages(null);
		fileNameList.clear();
		try {
			// Only regions marked true add their flags. If listing a folder fails, the trace is
			// printed and later regions are not read.
			for (Map.Entry<String, Boolean> region : regionsMap.entrySet())
				if (region.getValue())
					fileNameList.addAll(Arrays.asList(getAssets().list(region.getKey())));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An empty list makes loadNextQuestion refill it from the new fileNameList.
		quizCountries.clear();
		questionNumber = 0;
		totalGuesses = 0;
		loadNextQuestion();
	}

	private void loadNextQuestion() {
		// Once every country has been asked, a fresh shuffled round starts. With 60 flags,
		// question 61 opens round two, so countries repeat only across rounds.
		if (quizCountries.isEmpty()) {
			quizCountries.addAll(fileNameList);
			Collections.shuffle(quizCountries, random);
		}
		String path = quizCountries.remove(0);
		questionNumber++;
		String counter = getString(R.string.question) + " " + questionNumber;
		// Endless has 0 here, so the counter reads "Question 7" instead of "Question 7 of 25".
		if (PlayMenu2.game_questions > 0)
			counter += " " + getString(R.string.of) + " " + PlayMenu2.game_questions;
		questionNumberTextView.setText(counter);
		answerTextView.setText("");

		// 1 flags, 2 capitals, 3 maps; All picks one of them for each question
		int questionType = PlayMenu.game_type == 4 ? 1 + random.nextInt(3) : PlayMenu.game_type;
		// "Europe-France-Paris.png" gives region, country and capital
		String[] parts = path.replace(".png", "").split("-");
		// For "Europe-France-Paris.png", a map question opens
		// "Europe3Countries/Europe-France.png", while flags and capitals open
		// "Europe/Europe-France-Paris.png".
		String picture = questionType == 3 ? parts[0] + "3Countries/" + parts[0] + "-" + parts[1] + ".png"
				: parts[0] + "/" + path;
		try {
			InputStream stream = getAssets().open(picture);
			pictureImageView.setImageDrawable(Drawable.createFromStream(stream, picture));
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Capital questions show the country as the prompt and take the capital as the answer.
		// Flags and maps ask for the country.
		promptTextView.setText(questionType == 2 ? shownPart(path, 1) : getString(R.string.guess_country));
		int answerPart = questionType == 2 ? 2 : 1;
		correctAnswer = shownPart(path, answerPart);

		// the right answer among other countries of the chosen regions
		List<String> others = new ArrayList<String>(fileNameList);
		// Removing the asked country keeps the right answer from appearing twice among the
		// buttons.
		others.remove(path);
		Collections.shuffle(others, random);
		// With guessRows 3 this takes 8 other countries, and the right one makes 9. When fewer
		// countries remain, all of them are used.
		List<String> choices = new ArrayList<String>(others.subList(0, Math.min(others.size(), guessRows * 3 - 1)));
		// nextInt(size + 1) can place the right answer at any index, including after the last
		// wrong choice.
		choices.add(random.nextInt(choices.size() + 1), path);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		buttonsLayout.removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < choices.size(); i++) {
			// A new row starts at every third button, so 9 choices give 3 rows and 3 choices give
			// 1 row.
			if (i % 3 == 0) {
				row = new LinearLayout(this);
				buttonsLayout.addView(row);
			}
			Button button = (Button) inflater.inflate(R.layout.guess_button, null);
			button.setText(shownPart(choices.get(i), answerPart));
			button.setTextSize((float) (3 * screenInches));
			// Width 0 with weight 1 gives each button an equal share of its row.
			button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			button.setOnClickListener(guessListener);
			row.addView(button);
		}
	}

	/** Part 1 (country) or 2 (capital) of "Region-Country-Capital.png", with a space for "_". */
	static String shownPart(String path, int part) {
		return path.replace(".png", "").split("-")[part].replace('_', ' ');
	}

	private View.OnClickListener guessListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			submitGuess((Button) v);
		}
	};

	private void submitGuess(Button guessButton) {
		// Every click counts toward the result, wrong ones included.
		totalGuesses++;
		if (guessButton.getText().toString().equals(correctAnswer)) {
			answerTextView.setText(R.string.correct);
			answerTextView.setTextColor(getResources().getColor(R.color.correct_answer));
			// Disabling every button stops further guesses during the one-second wait.
			for (int i = 0; i < buttonsLayout.getChildCount(); i++) {
				ViewGroup row = (ViewGroup) buttonsLayout.getChildAt(i);
				for (int j = 0; j < row.getChildCount(); j++)
					row.getChildAt(j).setEnabled(false);
			}
			// In Endless, game_questions is 0 and questionNumber starts at 1, so this never
			// matches and the quiz goes on.
			if (questionNumber == PlayMenu2.game_questions) {
				showResult();
			} else {
				// The one-second delay leaves the "correct" text showing before the next question
				// replaces it.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadNextQuestion();
					}
				}, 1000);
			}
		} else {
			shakeAnimator.setTarget(pictureImageView);
			shakeAnimator.start();
			answerTextView.setText(R.string.incorrect_answer);
			answerTextView.setTextColor(getResources().getColor(R.color.incorrect_answer));
			// A wrong button is disabled so that it cannot be guessed again on this question.
			guessButton.setEnabled(false);
		}
	}

	private void showResult() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The result is right answers per guess: 25 questions in 30 guesses give 83.33 percent.
		builder.setMessage(getString(R.string.guesses, totalGuesses, 100.0 * questionNumber / totalGuesses));
		// Not cancelable, so the reset button is the only way to close it.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.reset_quiz, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				resetQuiz();
			}
		});
		builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, CHOICES_MENU_ID, Menu.NONE, R.string.choices);
		menu.add(Menu.NONE, REGIONS_MENU_ID, Menu.NONE, R.string.regions);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (item.getItemId()) {
		case CHOICES_MENU_ID:
			final String[] possibleChoices = getResources().getStringArray(R.array.guessesList);
			builder.setTitle(R.string.choices);
			builder.setItems(possibleChoices, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A choice of "9" gives 3 rows.
					guessRows = Integer.parseInt(possibleChoices[which]) / 3;
					resetQuiz();
				}
			});
			builder.show();
			return true;
		case REGIONS_MENU_ID:
			// The LinkedHashMap keeps regionsList order, so a dialog index maps back to the same
			// region key.
			final String[] regionNames = regionsMap.keySet().toArray(new String[0]);
			String[] shownNames = new String[regionNames.length];
			boolean[] regionsEnabled = new boolean[regionNames.length];
			for (int i = 0; i < regionNames.length; i++) {
				shownNames[i] = regionNames[i].replace('_', ' ');
				// The dialog opens showing each region's current state.
				regionsEnabled[i] = regionsMap.get(regionNames[i]);
			}
			builder.setTitle(R.string.regions);
			builder.setMultiChoiceItems(shownNames, regionsEnabled, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					// When only one region is true, unchecking it would leave no flags. The dialog
					// has already cleared the row, so the row is checked again and the map stays
					// unchanged.
					if (!isChecked && Collections.frequency(regionsMap.values(), true) == 1) {
						// the last region stays chosen
						((AlertDialog) dialog).getListView().setItemChecked(which, true);
						AlertDialog.Builder refusal = new AlertDialog.Builder(FlagQuizGame.this);
						refusal.setTitle(R.string.more_regions_title);
						refusal.setMessage(R.string.more_regions_message);
						refusal.setPositiveButton(R.string.ok, null);
						refusal.show();
						return;
					}
					// Every accepted toggle restarts the quiz with the new set of regions.
					regionsMap.put(regionNames[which], isChecked);
					resetQuiz();
				}
			});
			builder.setPositiveButton(R.string.ok, null);
			builder.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
