package com.norvitix.aoterza.WVGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.taltavik.newgameproject.android.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6, death, respawn and game over back to the menu; with the rules they rest on: a life every
 * 50 coins, later deaths still rise, and a new game after a game over plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeathTest
{
	@Test
	public void deathRespawnGameOverAndNewGame() throws Exception
	{
		GameRun.unlock(18);
		GameRun run = GameRun.toMenu(false);
		try
		{
			run.startLevel(18);
			// Play is state 0.
			run.until("play", () -> PlayLevelTest.inGame() && MyCanvas.state == 0, 20000);
			// Each level has one coin and one walker: 49 coins already, and health for one hit more.
			Ted.coinCount = 49;
			Ted.health = 30;
			run.press(200, 300);
			// The 50th coin sets the count back to 0 and adds the life checked next.
			run.until("coin", () -> Ted.coinCount == 0, 10000);
			assertEquals(6, Ted.lives);
			run.until("walker in sight", () -> Ted.currentMap.cameraX >= 100, 10000);
			run.release(200, 300);
			run.until("killed by the walker", () -> MyCanvas.state == 212, 10000);
			assertEquals(0, Ted.health);
			// The death costs one life, 6 becomes 5, before the respawn state 214.
			run.until("respawn", () -> MyCanvas.state == 214 && Ted.lives == 5, 10000);
			run.until("play again", () -> MyCanvas.state == 0, 10000);

			// The height is read after landing, so the rise is measured from the ground.
			run.until("landing", () -> Math.abs(Ted.playerSprite.hitBox.bottom - 440) < 5, 10000);
			int top = Ted.playerSprite.hitBox.top;
			// Losing the other five lives one by one would take minutes.
			Ted.lives = 0;
			Ted.health = 0;
			// A death with no lives left still shows the rise in state 212 before game over, 203.
			run.until("rise after the second death", () -> MyCanvas.state == 212 && Ted.playerSprite.hitBox.top < top - 20, 10000);
			run.until("game over", () -> MyCanvas.state == 203, 15000);
			run.tap(400, 240);
			run.untilMenu();

			run.startLevel(18);
			run.until("new game", () -> PlayLevelTest.inGame() && MyCanvas.state == 0, 20000);
			// A new level after game over clears the flag, and its first death leaves 4 lives.
			assertFalse(Ted.gameOver);
			Ted.health = 0;
			run.until("respawn in the new game", () -> MyCanvas.state == 214 && Ted.lives == 4, 15000);
		}
		finally
		{
			run.stop();
		}
	}
}
