/*
 * Robolectric tests that walk the lite build from the launcher through the menu, the about page,
 * heroine choice and a full game. Each step clicks a real button, takes the Intent that click
 * started and builds the next activity from it, so the extras pass along as they do on a device.
 * Checks resolve strings, drawables and ids by name through the shared app resources. Answers go
 * through the same dialog a player uses, and the main looper is then drained so the results are on
 * screen before the asserts run.
 */
package ru.galbeto.quest.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestTest {

	/**
	 * The application context comes from Robolectric's runtime, and res is used to turn names such
	 * as "g_1_3" or "step2" into resource ids.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	/** The start: the host launches the manifest's launcher, as README's start command does. */
	@Test
	public void start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
		// This expects exactly one child in AdBox, which matches the single placeholder that one
		// ShowAD call adds in the AdClick stub.
		assertEquals(1, ((LinearLayout) menu.findViewById(R.id.AdBox)).getChildCount());
		menu.findViewById(R.id.exit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void about() {
		AboutActivity about = next(menu(), R.id.about, AboutActivity.class);
		ViewGroup page = about.findViewById(android.R.id.content);
		// This depends on the about layout's shape: the text is the second child of the root
		// view's first child, so reordering that layout breaks this line.
		TextView text = (TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(1);
		assertEquals(res.getString(R.string.tutorial_text), text.getText().toString());
	}

	@Test
	public void choose() {
		SelectActivity select = next(menu(), R.id.start, SelectActivity.class);
		select.findViewById(R.id.g2).performClick();
		select.findViewById(R.id.g3).performClick();
		// getNextStartedActivity consumes the queue, so null here means neither lite heroine
		// started anything.
		assertNull(shadowOf(select).getNextStartedActivity());
		assertEquals(res.getString(R.string.lite), ShadowToast.getTextOfLatestToast());
		select.findViewById(R.id.g1).performClick();
		assertEquals("g_1", shadowOf(select).getNextStartedActivity().getStringExtra("screen"));
	}

	@Test
	public void play() {
		GameActivity game = game();
		assertEquals(R.drawable.g_1_1, drawn(game, R.id.background));
		// Twelve right answers in a row. The question prefix is (right-1)%3+1, giving 1, 2, 3, 1
		// and so on, so each stage asks three questions. The answer alternates between the two
		// accepted forms, index right%2, and is padded and upper-cased to show that trimming and
		// case are ignored. The step lit is right/3+1: right=2 gives step1, right=3 gives step2
		// and right=12 gives step5. After every third answer the background becomes
		// g_1_(right/3+1), so right=3 gives g_1_2.
		for (int right = 1; right <= 12; right++) {
			assertTrue(chat(game).startsWith((right - 1) % 3 + 1 + ". "));
			answer(game, " " + answerShown(game, right % 2).toUpperCase() + " ");
			View toast = ShadowToast.getLatestToast().getView();
			assertEquals(res.getString(R.string.right_answer), ((TextView) toast.findViewById(R.id.toast_text)).getText());
			assertEquals(R.drawable.g_1_a, drawn(toast, R.id.toast_image));
			assertEquals(R.drawable.pts_on, drawn(game, res.getIdentifier("step" + (right / 3 + 1), "id", app.getPackageName())));
			if (right % 3 == 0) {
				assertEquals(res.getIdentifier("g_1_" + (right / 3 + 1), "drawable", app.getPackageName()), drawn(game, R.id.background));
			}
		}
		assertEquals(res.getString(R.string.win), chat(game));
		assertFalse(game.findViewById(R.id.answer).isEnabled());
	}

	@Test
	public void wrongOrEmptyAnswerKeepsTheQuestion() {
		GameActivity game = game();
		String question = chat(game);
		// A blank answer shows no toast at all.
		answer(game, "   ");
		assertNull(ShadowToast.getLatestToast());
		answer(game, "не то");
		assertEquals(res.getString(R.string.wrong_answer),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());
		assertEquals(question, chat(game));
		// The wrong answer must not advance progress, so step1 stays off.
		assertEquals(R.drawable.pts_off, drawn(game, R.id.step1));
	}

	@Test
	public void managerHandsOutEachQuestionOnce() {
		GameManager manager = new GameManager(app, 12);
		Set<Integer> asked = new HashSet<Integer>();
		for (int i = 0; i < 12; i++) {
			asked.add(manager.qNum);
			// This relies on each getAnswer call with the current question's name moving qNum on;
			// twelve distinct values mean no question repeats.
			manager.getAnswer("g_1_" + manager.qNum);
		}
		assertEquals(12, asked.size());
	}

	private MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private static <T extends Activity> T next(Activity from, int button, Class<T> type) {
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The activity is built from the intent that was actually started, so extras such as
		// "screen" reach it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private GameActivity game() {
		return next(next(menu(), R.id.start, SelectActivity.class), R.id.g1, GameActivity.class);
	}

	private static String chat(Activity game) {
		return ((TextView) game.findViewById(R.id.chat)).getText().toString();
	}

	private static int drawn(Object parent, int id) {
		View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		// Returns the resource id the view's background was created from. This works on an
		// Activity or on a View such as the toast's custom view.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** An accepted answer (each question lists two) to the question on screen, looked up in the app's resources. */
	private String answerShown(Activity game, int which) {
		// substring(3) strips the "N. " prefix, which holds only while the number is one digit.
		// Then the twelve questions g_1_0 to g_1_11 are searched for a matching text.
		String question = chat(game).substring(3);
		for (int k = 0; k < 12; k++) {
			if (res.getString(res.getIdentifier("g_1_" + k, "string", app.getPackageName())).equals(question)) {
				return res.getStringArray(res.getIdentifier("g_1_" + k, "array", app.getPackageName()))[which];
			}
		}
		throw new AssertionError("no such question: " + question);
	}

	private static void answer(Activity game, String typed) {
		game.findViewById(R.id.answer).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(typed);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's result is handled through posted work, so the looper is idled before
		// callers inspect the toast or the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
