/*
 * Plays level 1 from loading, through the story and the splash, to its exit, checking movement,
 * the coin, a walker hit, a jump, a crouch and a throw. It then checks that level 2 is saved as
 * unlocked and is read back on the next launch. A second test builds a sprite and a map directly
 * to check the animation's first-frame hold and the camera clamp. inGame is shared with the other
 * tests in this package.
 */
package com.norvitix.aoterza.WVGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.RECT;
import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.GameRun;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;
import com.taltavik.platform.ResourceLoadingTest;
import com.taltavik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4, play a level: level 1 from loading to its exit, level 2 unlocked, saved and read by the
 * next launch; with the sprite rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest
{
	@Test
	public void levelOneToLevelTwo() throws Exception
	{
		GameRun run = GameRun.toMenu(false);
		// Stub-server requests made before this point are skipped, so the final check sees only
		// error reports sent while this level played.
		int mark = StubServer.requests().size();
		try
		{
			run.startLevel(1);
			// Loading must show the loading and update-thread flags set, with a live thread whose
			// class is named UpdateThread.
			run.until("level loading on UpdateThread behind the loading image", () -> inGame()
					&& GameApplication.instance.levelLoading && GameApplication.instance.updateThreadRunning
					&& Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getSimpleName().equals("UpdateThread")), 10000);
			run.until("opening story", () -> inGame() && MyCanvas.state == 215 && !GameApplication.instance.levelLoading, 20000);
			run.until("level splash", () -> MyCanvas.state == 214, 60000);
			run.until("play", () -> MyCanvas.state == 0, 20000);
			int startX = Ted.playerSprite.hitBox.left;

			run.press(200, 300);
			run.until("coin", () -> Ted.coinCount == 1, 10000);
			run.until("hurt by the walker", () -> Ted.health < 50, 10000);
			// After the forward press, the player's left edge, the camera and the background
			// scroll must all have moved on from the start.
			assertTrue(Ted.playerSprite.hitBox.left > startX && Ted.currentMap.cameraX > 0 && Ted.backgroundScrollX > 0);
			run.release(200, 300);

			// Animation 1 with the hitbox bottom at or below 430 counts as standing. The jump is
			// then judged by the bottom rising above 400.
			run.until("standing", () -> Ted.playerSprite.animation == 1 && Ted.playerSprite.hitBox.bottom >= 430, 5000);
			run.tap(700, 420);
			run.until("jump", () -> Ted.playerSprite.hitBox.bottom < 400, 5000);
			run.until("landing", () -> Ted.playerSprite.animation == 1 && Ted.playerSprite.hitBox.bottom >= 430, 5000);
			run.press(100, 440);
			run.until("crouch", () -> Ted.crouchHeld && Ted.playerSprite.animation == 9, 5000);
			run.release(100, 440);
			run.until("stand up", () -> !Ted.crouchHeld && Ted.playerSprite.animation == 1, 5000);
			run.tap(700, 260);
			// The throw tap at 700,260 is judged by throwsLeft dropping to 2.
			run.until("throw", () -> Ted.throwsLeft == 2, 5000);

			run.press(200, 300);
			run.until("exit walk", () -> MyCanvas.state == 217, 10000);
			run.release(200, 300);
			// One hit in the many frames the player and the walker overlap: invulnerable after it.
			assertEquals(20, Ted.health);
			run.until("level 2 splash", () -> MyCanvas.state == 214 && Ted.currentLevel == 2, 15000);
			// The unlock is saved as the string "2" under unlockedLevels in the com.taltavik.game
			// preferences; the relaunch below must read it back as the number 2.
			assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("com.taltavik.game", Context.MODE_PRIVATE)
					.getString("unlockedLevels", null));
			// Only a report to REPORT_PATH whose body mentions GameManager counts as an error from
			// play.
			assertTrue("error reported while playing", StubServer.requests().subList(mark, StubServer.requests().size()).stream()
					.noneMatch(r -> r.path.equals(StubServer.REPORT_PATH) && r.body.contains("GameManager")));
		}
		finally
		{
			run.stop();
		}
		run = GameRun.toMenu(false);
		assertEquals(2, GameApplication.instance.unlockedLevels);
		run.stop();
	}

	@Test
	public void spritesScrollWithClampedCameraAndHoldFirstFrame() throws Exception
	{
		// Assets can be loaded on the test thread only inside this block; try-with-resources
		// releases that access when the block ends.
		try (AutoCloseable assets = ResourceLoadingTest.assetsOnThisThread())
		{
			GameImage image = new GameImage("donotdelete/pixel");
			ImageSet set = new ImageSet(1);
			// The frame interval of 3000 is far longer than the time between the two
			// updateAnimation calls below, so the sprite must still show frame 0.
			set.addFrame(new GameImage[] { image, image, image }, 3000);
			Sprite sprite = new Sprite(set, 0, 0, new RECT(), 0, 400);
			sprite.updateAnimation();
			sprite.updateAnimation();
			assertEquals("frame 0 held for an interval after setState", 0, sprite.frameIndex);

			GameEngine engine = new GameEngine(null);
			engine.sprites.addElement(sprite);
			Map map = new Map(engine, null);
			map.maxCameraX = 1000;
			sprite.setPosition(300, 100);
			map.cameraX = 10;
			// The camera starts at 10, and this move takes it to 0 rather than below. The sprite
			// shifts by the same 10, from 300 to 310.
			map.moveCamera(1, 25, 800, 480);
			assertEquals(0, map.cameraX);
			assertEquals(310, sprite.hitBox.left);
			map.cameraX = 190;
			// From 190 the camera moves to 200, under maxCameraX of 1000. The sprite shifts back
			// by that 10, from 310 to 300, so sprites follow the camera's actual movement.
			map.moveCamera(2, 25, 800, 480);
			assertEquals(200, map.cameraX);
			assertEquals(300, sprite.hitBox.left);
		}
	}

	/**
	 * True while the game's MyCanvas is the current canvas; the waits in the other tests of this
	 * package use it to tell that play has begun.
	 */
	static boolean inGame()
	{
		return GameManager.currentCanvas instanceof MyCanvas;
	}
}
