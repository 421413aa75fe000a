/*
 * Drives the 2048 screen through its fields. A test writes a board into the sixteen cell views,
 * clicks a direction button, then reads the cells back through the game's own parser. It then
 * checks the score, the move count, the win and loss dialogs and the best score. The game's arrays
 * are indexed 1 to 16, row by row, while the tests' arrays run 0 to 15.
 */
package tw.fy.shengwei.App2048;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Main1Activity game;

	@Before
	public void openTheGame() {
		// setup() takes the screen through create, start and resume, so its views are bound before
		// any test writes to them.
		game = Robolectric.buildActivity(Main1Activity.class).setup().get();
	}

	/** Puts a board on the cells, row by row; 0 is an empty cell. */
	private void board(int... cells) {
		// i runs 1 to 16 to match the game's cell arrays, and cells[i - 1] maps the test's index 0
		// to cell 1; the tests never touch index 0.
		for (int i = 1; i <= 16; i++) {
			game.tvNumbers[i].setText(cells[i - 1] == 0 ? game.CheckHaveIt : "" + cells[i - 1]);
		}
	}

	/** Reads the cells as every move does, so an empty cell must hold the empty-cell marker. */
	private int[] board() {
		// TvParseSrtParseInt fills intNumbers from the cell texts, and copyOfRange(1, 17) turns
		// cells 1..16 into a 0-based array of 16.
		game.TvParseSrtParseInt();
		return Arrays.copyOfRange(game.intNumbers, 1, 17);
	}

	/** The board equals the expected one but for a single new 2 in a cell left empty. */
	private void assertMovedTo(int[] expected) {
		// Any difference must be a cell expected empty that now holds 2, and there must be exactly
		// one. Expected {4, 8, 0, ...} against actual {4, 8, 2, ...} passes, while a new 4 or a
		// lost tile fails.
		int[] cells = board();
		int newTiles = 0;
		for (int i = 0; i < 16; i++) {
			if (cells[i] != expected[i]) {
				assertEquals(0, expected[i]);
				assertEquals(2, cells[i]);
				newTiles++;
			}
		}
		assertEquals(1, newTiles);
	}

	@Test
	public void eachDirectionSlidesAndMergesOnce() {
		// Each row is {button, board before, board after without the new tile}. For Up, column 0
		// holds 2, 2, 4: the 2s merge into 4, and the lower 4 slides up beside it without merging
		// again, giving 4, 4, 0, 0.
		Object[][] moves = {
			{game.btnUp, new int[] {2, 0, 0, 0, 2, 0, 0, 0, 4, 0, 0, 0, 0, 8, 0, 0},
				new int[] {4, 8, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}},
			{game.btnDown, new int[] {0, 8, 0, 0, 4, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0},
				new int[] {0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 4, 8, 0, 0}},
			{game.btnLeft, new int[] {2, 2, 4, 0, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0},
				new int[] {4, 4, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}},
			{game.btnRight, new int[] {0, 4, 2, 2, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
				new int[] {0, 0, 4, 4, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0}},
		};
		// The same game makes all four moves without a reset, so score and moves add up: after the
		// third move the labels read 得分:12 and 移動數:3.
		int move = 0;
		for (Object[] m : moves) {
			board((int[]) m[1]);
			((Button) m[0]).performClick();
			move++;
			assertMovedTo((int[]) m[2]);
			// Each move merges one pair of 2s into a 4.
			assertEquals("得分:" + 4 * move, game.tvTotalScore.getText().toString());
			assertEquals("移動數:" + move, game.tvMovingFrequency.getText().toString());
		}
	}

	@Test
	public void aMoveThatChangesNothingAddsNothing() {
		// Every tile already touches the top and left edges, and no two neighbours are equal, so
		// Up and Left change nothing. Neither move may count, and neither may add a tile.
		int[] packed = {2, 4, 0, 0, 4, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		board(packed);
		game.btnUp.performClick();
		game.btnLeft.performClick();
		assertArrayEquals(packed, board());
		assertEquals("移動數:0", game.tvMovingFrequency.getText().toString());
	}

	@Test
	public void reaching2048WinsAndReplayKeepsTheBest() {
		// The two 1024s merge into 2048 on Left; the best score then reads 2048, the score of that
		// single merge.
		board(1024, 1024, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		game.btnLeft.performClick();
		assertEquals("~~~您贏了~~~", shadowOf(Dialogs.latest()).getTitle().toString());
		assertEquals("~您贏了~", game.tvShowWhoWin.getText().toString());
		assertEquals("最佳的:2048", game.tvHighestScore.getText().toString());
		// No new tile follows the winning move, and the Down below leaves the board untouched, so
		// moves stop after a win.
		int[] won = {2048, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		assertArrayEquals(won, board());
		game.btnDown.performClick();
		assertArrayEquals(won, board());

		// Replay resets the score, the moves and the result text but keeps the best, and deals two
		// tiles of 2 or 4.
		game.btnReplay.performClick();
		assertEquals("得分:0", game.tvTotalScore.getText().toString());
		assertEquals("移動數:0", game.tvMovingFrequency.getText().toString());
		assertEquals("最佳的:2048", game.tvHighestScore.getText().toString());
		assertEquals("", game.tvShowWhoWin.getText().toString());
		int tiles = 0;
		for (int cell : board()) {
			assertTrue(cell == 0 || cell == 2 || cell == 4);
			tiles += cell == 0 ? 0 : 1;
		}
		assertEquals(2, tiles);
	}

	@Test
	public void aFullBoardLosesOnlyWithoutEqualNeighbours() {
		// The score is set directly so that the best-score label and the verdict after losing come
		// from 3000.
		game.intTotalScore = 3000;
		// The new 2 fills cell 4, above another 2: the two can still merge.
		board(0, 4, 8, 16, 32, 64, 128, 2, 4, 8, 16, 32, 64, 128, 256, 512);
		game.btnLeft.performClick();
		// Robolectric clears its dialog record between tests, so null means this move showed
		// neither a win dialog nor a loss dialog.
		assertNull(ShadowDialog.getLatestDialog());

		// Cell 8 now holds 256. After Left the top row is 4, 8, 16 and the new 2, which sits
		// between 16 and 256. No equal neighbours remain anywhere, so the game is lost.
		board(0, 4, 8, 16, 32, 64, 128, 256, 4, 8, 16, 32, 64, 128, 256, 512);
		game.btnLeft.performClick();
		assertEquals("~~~您輸了~~~", shadowOf(Dialogs.latest()).getTitle().toString());
		assertEquals("評語:還可以~~", shadowOf(Dialogs.latest()).getMessage().toString());
		assertEquals("~您輸了~", game.tvShowWhoWin.getText().toString());
		assertEquals("最佳的:3000", game.tvHighestScore.getText().toString());
	}

	@Test
	public void leavingTheGameAsksFirst() {
		Dialogs.assertAsksBeforeFinishing(game, game.btnEnd, "您確定要結束遊戲嗎?");
	}
}
