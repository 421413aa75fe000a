/*
 * Launches the app as a launcher would and prints what its first real screen shows. It asks the
 * package manager for the launch intent and builds that activity. It then idles the main looper
 * three seconds, so the activity's timer starts the next screen, and builds the intent it started.
 * Finally it prints every non-empty text under android.R.id.content.
 */
package tw.fy.shengwei.App2048;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher does: the activity that the manifest names for
 * MAIN/LAUNCHER, then the screen that it opens, whose texts are printed. Run it with
 * mvn test -Dtest=StartApp (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = create(launch);
		// Three seconds passes the splash's delay; without idling no intent is recorded, and
		// create would throw on null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity next = create(shadowOf(splash).getNextStartedActivity());
		System.out.println(next.getClass().getSimpleName() + ":");
		print(next.getWindow().getDecorView().findViewById(android.R.id.content));
		// Let the visit pings finish before the host stops.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getSimpleName().equals("CountThread")) {
				thread.join(10000);
			}
		}
	}

	private static Activity create(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Walks the tree depth-first in child order, so texts print in layout order. Empty texts are
	 * skipped, but the children of every group are still visited.
	 */
	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
