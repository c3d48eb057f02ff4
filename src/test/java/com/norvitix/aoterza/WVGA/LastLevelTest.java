/*
 * Plays level 25 from the menu to its exit and follows the canvas states after it: the exit walk
 * (217), then the ending story (216), then the end image, and finally the return to the menu.
 * Every step is a wait on the GameRun harness with its own time limit.
 */
package com.norvitix.aoterza.WVGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7, the last level: its exit plays the ending story, shows the end image and returns to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LastLevelTest
{
	@Test
	public void endingAfterLevel25() throws Exception
	{
		GameRun.unlock(25);
		GameRun run = GameRun.toMenu(false);
		try
		{
			run.startLevel(25);
			run.until("play", () -> PlayLevelTest.inGame() && MyCanvas.state == 0, 20000);
			// Level 25 has to be both the current and the last level, since the ending path
			// checked below starts from the last level's exit.
			assertEquals(25, Ted.currentLevel);
			assertEquals(25, Ted.lastLevel);
			// A held press at 200,300 moves the player forward until the exit is reached; it is
			// released only once state 217 shows the exit walk has begun.
			run.press(200, 300);
			run.until("exit walk", () -> MyCanvas.state == 217, 15000);
			run.release(200, 300);
			run.until("ending story", () -> MyCanvas.state == 216, 15000);
			MyCanvas canvas = (MyCanvas) GameManager.currentCanvas;
			// The wait ends once the canvas has a runner whose collisionId is 119. Its 30-second
			// limit is the longest here, because the ending story has to play out first.
			run.until("end image", () -> canvas.runner != null && canvas.runner.collisionId == 119, 30000);
			assertNotNull(canvas.endImage);
			run.untilMenu();
		}
		finally
		{
			// The harness is stopped in finally, so it is shut down even when a wait or an
			// assertion fails.
			run.stop();
		}
	}
}
