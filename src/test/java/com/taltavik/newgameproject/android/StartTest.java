package com.taltavik.newgameproject.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltavik.game.GameManager;
import com.taltavik.services.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start job, and the README's start command: AndroidLauncher shows the splash, then the main
 * menu with the +1 button, and the ad download for "start" has begun.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void splashThenMenu() throws Exception
	{
		// This uses launch, not toMenu, so the splash canvas can be seen before the menu replaces
		// it.
		GameRun run = GameRun.launch(true);
		run.until("splash", () -> GameManager.currentCanvas != null, 10000);
		System.out.println("Reached: " + GameManager.currentCanvas.getClass().getSimpleName());
		assertEquals("viewSplash", GameManager.currentCanvas.getClass().getSimpleName());

		run.untilMenu();
		// The button may only show after the menu canvas is set.
		run.until("+1 button", () -> AndroidLauncher.plusOneButton.getVisibility() == View.VISIBLE, 2000);
		System.out.println("Reached: MenuCanvas, +1 button visible at "
				+ AndroidLauncher.plusOneParams.leftMargin + "," + AndroidLauncher.plusOneParams.topMargin);
		// Either state passes, since the download may finish before this check.
		assertTrue(Tracker.isAdDownloading("start") || Tracker.isAdReady("start"));
		run.stop();
	}
}
