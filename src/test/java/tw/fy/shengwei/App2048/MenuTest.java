/*
 * Checks the splash screen and the main menu. The splash opens the menu once after its timer, and
 * never after back is pressed. Each screen sends one visit request to the address in the
 * uriNetRead property. The menu's buttons start the game and the help. Timers run only when a test
 * advances the main looper with idleFor.
 */
package tw.fy.shengwei.App2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only what was
	 * started since the last read.
	 */
	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensTheMenuAfterTwoSecondsOnce() {
		MainActivityc splash = Robolectric.buildActivity(MainActivityc.class).setup().get();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// 1500 ms falls before the two-second mark and the added 600 ms passes it, so together
		// they bracket the delay.
		looper.idleFor(Duration.ofMillis(1500));
		assertNull(shadowOf(splash).getNextStartedActivity());
		looper.idleFor(Duration.ofMillis(600));
		assertEquals(MainActivity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());
		// The seconds count wraps at 60: a tick left running would start the menu again.
		looper.idleFor(Duration.ofSeconds(70));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void backOnTheSplashOpensNoMenu() {
		ActivityController<MainActivityc> controller = Robolectric.buildActivity(MainActivityc.class).setup();
		MainActivityc splash = controller.get();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofMillis(500));
		// Back is pressed at 500 ms and the screen is then paused, stopped and destroyed. Three
		// more seconds pass the two-second mark, and still no menu may start.
		splash.onBackPressed();
		controller.pause().stop().destroy();
		looper.idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashAndMenuEachSendOneVisitPing() throws Exception {
		BlockingQueue<String> hits = new LinkedBlockingQueue<>();
		// Port 0 lets the system choose a free port, read back later through getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
			// A length of -1 tells HttpServer the response has no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// The test expects the screens to ping the address in this property, so it points the
		// property at the local server and sets the earlier value again in finally.
		String configured = System.getProperty("uriNetRead");
		System.setProperty("uriNetRead",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/?school=fy&app=game2048");
		try {
			Robolectric.buildActivity(MainActivityc.class).setup();
			// The ping may arrive from another thread, so poll waits up to 10 s for it. The last
			// 500 ms poll checks that no third ping came.
			assertEquals("GET school=fy&app=game2048", hits.poll(10, TimeUnit.SECONDS));
			Robolectric.buildActivity(MainActivity.class).setup();
			assertEquals("GET school=fy&app=game2048", hits.poll(10, TimeUnit.SECONDS));
			assertNull(hits.poll(500, TimeUnit.MILLISECONDS));
		} finally {
			System.setProperty("uriNetRead", configured);
			server.stop(0);
		}
	}

	@Test
	public void menuButtonsOpenTheGameAndTheHelp() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("遊戲開始", menu.btn1.getText().toString());
		menu.btn1.performClick();
		assertEquals(Main1Activity.class.getName(), started(menu));
		assertEquals("遊戲說明", menu.btn2.getText().toString());
		menu.btn2.performClick();
		assertEquals(Main2Activity.class.getName(), started(menu));
	}

	@Test
	public void leavingTheMenuAsksFirst() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialogs.assertAsksBeforeFinishing(menu, menu.btn3, "您確定要離開嗎?");
	}
}
