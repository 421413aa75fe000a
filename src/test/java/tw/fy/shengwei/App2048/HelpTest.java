/*
 * Checks the help screen: the seven rule lines are shown and not empty, the first and last have
 * fixed texts, the options menu holds one item, and the back button asks before closing.
 */
package tw.fy.shengwei.App2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void helpShowsTheRulesAndItsMenu() {
		Main2Activity help = Robolectric.buildActivity(Main2Activity.class).setup().get();
		TextView[] rules = {help.tv6, help.tv7, help.tv8, help.tv9, help.tv10, help.tv11, help.tv12};
		for (TextView line : rules) {
			assertTrue(line.isShown());
			assertTrue(line.getText().length() > 0);
		}
		assertEquals("遊戲玩法:", help.tv6.getText().toString());
		assertEquals("如果無法移動與相加,自動判定為輸~", help.tv12.getText().toString());
		// The window fills its options menu through onCreatePanelMenu.
		Menu menu = new PopupMenu(help, help.btnEnd).getMenu();
		// A true return means the panel's menu is to be shown.
		assertTrue(help.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals(1, menu.size());
		assertEquals("設定", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void backAsksFirst() {
		Main2Activity help = Robolectric.buildActivity(Main2Activity.class).setup().get();
		assertEquals("返回點我", help.btnEnd.getText().toString());
		Dialogs.assertAsksBeforeFinishing(help, help.btnEnd, "您確定要返回嗎?");
	}
}
