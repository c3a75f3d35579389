/*
 * Launches MenuGridActivity again and again to check AppRater's launch counting. The rate prompt
 * appears on launch number LAUNCHES_UNTIL_PROMPT. The neutral button restarts the count, and the
 * negative button stops the prompts for good. The positive button opens the market page for the
 * app's package and also stops later prompts.
 */
package gr.isystem.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dalvivan.menfashion.MenuGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/** Launches the app as the launcher does, and answers the rate prompt that it shows. */
	private static MenuGridActivity launch() {
		// Clearing the dialog record first means a null latest dialog afterwards proves that this
		// launch showed no prompt.
		ShadowAlertDialog.reset();
		// Each call builds a new activity, and the launch count carries over between these calls
		// within a test.
		return Robolectric.setupActivity(MenuGridActivity.class);
	}

	private static void answer(int button) {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(button).performClick();
		// Idling the looper runs the work posted by the button's handler before the test checks
		// what followed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promptComesAfterTheLaunchesAndNoThanksStopsIt() {
		// With LAUNCHES_UNTIL_PROMPT = 5, launches 1 to 4 show nothing and launch 5 shows the
		// prompt.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		launch();
		answer(DialogInterface.BUTTON_NEUTRAL);
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		launch();
		answer(DialogInterface.BUTTON_NEGATIVE);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateOpensTheStorePageOfThePackage() {
		MenuGridActivity activity = null;
		// The last of these launches is the one that shows the prompt, so activity is kept as the
		// one that will start the store intent.
		for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			activity = launch();
		}
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The id in the page address is the app's package name.
		assertEquals("market://details?id=com.dalvivan.menfashion", store.getDataString());
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
