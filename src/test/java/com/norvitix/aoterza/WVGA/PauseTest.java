/*
 * Starts level 2 and opens the pause menu with the top-right button, which is state 201. It checks
 * that nothing moves while paused and that the resume button restarts play. It then checks that
 * pausing the activity itself also lands in state 201, and that the lower pause button leads back
 * to the main menu.
 */
package com.norvitix.aoterza.WVGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltavik.newgameproject.android.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5, pause menu: the pause button, resume, the Activity's pause, back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
	@Test
	public void pauseResumeAndMenu() throws Exception
	{
		GameRun.unlock(2);
		GameRun run = GameRun.toMenu(false);
		try
		{
			run.startLevel(2);
			run.until("play", () -> PlayLevelTest.inGame() && MyCanvas.state == 0, 20000);
			run.tap(750, 50);
			run.until("pause menu", () -> MyCanvas.state == 201, 5000);
			// While paused, a held move press must not shift the player or the camera. Both are
			// sampled, 300 ms pass, and both must be unchanged.
			run.press(200, 300);
			int x = Ted.playerSprite.hitBox.left, camera = Ted.currentMap.cameraX;
			run.idle(300);
			assertTrue(x == Ted.playerSprite.hitBox.left && camera == Ted.currentMap.cameraX);
			run.release(200, 300);
			run.tap(400, 225);
			run.until("resumed", () -> MyCanvas.state == 0 && Ted.levelRunning, 5000);

			// Pausing through the activity controller must put the game in the same pause state
			// that the button did.
			run.controller.pause();
			assertEquals(201, MyCanvas.state);
			run.controller.resume();
			run.tap(400, 275);
			run.untilMenu();
		}
		finally
		{
			run.stop();
		}
	}
}
