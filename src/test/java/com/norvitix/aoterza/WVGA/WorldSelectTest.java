/*
 * Opens world select from the main menu, pages forward and back, and returns to the menu. Then,
 * with only level 1 unlocked, it taps level 2 and then level 1. The +1 button is checked at each
 * switch: shown on the main menu, gone in world select.
 */
package com.norvitix.aoterza.WVGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.AndroidLauncher;
import com.taltavik.newgameproject.android.GameRun;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The world select job: pages 1 and 2, back, a locked level refused, an unlocked level started. */
@RunWith(RobolectricTestRunner.class)
public class WorldSelectTest
{
	@Test
	public void pagesBackLockedAndStart() throws Exception
	{
		GameRun run = GameRun.toMenu(false);
		MenuCanvas menu = (MenuCanvas) GameManager.currentCanvas;
		run.until("+1 button shown", () -> AndroidLauncher.plusOneButton.getVisibility() == View.VISIBLE, 5000);

		run.tap(390, 240);
		run.until("world select", () -> menu.worldSelectMode, 5000);
		run.until("+1 button hidden", () -> AndroidLauncher.plusOneButton.getVisibility() == View.GONE, 5000);
		run.tap(760, 460);
		run.until("page 2", () -> menu.worldPageTwo, 5000);
		// The same bottom-left tap at 40,440 acts as back twice: first to page 1, then out of
		// world select.
		run.tap(40, 440);
		run.until("page 1", () -> !menu.worldPageTwo, 5000);
		run.tap(40, 440);
		run.until("main menu", () -> !menu.worldSelectMode, 5000);
		run.until("+1 button shown again", () -> AndroidLauncher.plusOneButton.getVisibility() == View.VISIBLE, 5000);

		// Only level 1 is unlocked, stored as the string "1", so the level 2 button below must be
		// refused.
		assertEquals("1", Prefs.getString("unlockedLevels"));
		run.tap(390, 240);
		run.until("world select", () -> menu.worldSelectMode, 5000);
		run.tap(280, 80);
		// A locked level only raises levelLocked: nothing is started and the menu canvas stays
		// current.
		run.until("level 2 locked", () -> menu.levelLocked, 5000);
		assertFalse(menu.levelStarted);
		assertSame(menu, GameManager.currentCanvas);

		// The level 1 button at 130,80 loads the level and records 1 as the selected level.
		run.tap(130, 80);
		run.untilLevelLoaded();
		assertEquals(1, GameApplication.instance.selectedLevel);
		run.stop();
	}
}
