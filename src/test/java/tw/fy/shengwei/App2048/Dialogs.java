/*
 * Works the dialog that Robolectric recorded last: presses one of its buttons and then runs the
 * main looper, so the click's listener and any finish take effect before a test checks. The shared
 * check answers the same question twice, refusing and then accepting.
 */
package tw.fy.shengwei.App2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** Answers the dialogs that the screens show, as a user taps them. */
final class Dialogs {
	static AlertDialog latest() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(int which) {
		latest().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The button asks with the message; 否 keeps the screen, 是 finishes it. */
	static void assertAsksBeforeFinishing(Activity screen, View button, String message) {
		button.performClick();
		assertEquals(message, shadowOf(latest()).getMessage().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		// Pressing a button dismisses the dialog, so the button is tapped again to raise a fresh
		// one for the positive answer.
		button.performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}
}
