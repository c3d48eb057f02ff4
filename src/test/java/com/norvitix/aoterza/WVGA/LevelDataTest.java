package com.norvitix.aoterza.WVGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.GameRun;
import com.taltavik.platform.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 and 7, the levels' data: every map reads whole in Map.loadMap's format and has its exit, every level has its background. */
@RunWith(RobolectricTestRunner.class)
public class LevelDataTest
{
	@Test
	public void everyLevelLoads() throws Exception
	{
		GameRun run = GameRun.launch(false);
		try
		{
			// Waiting for the splash makes sure GameApplication.instance exists before the Map
			// uses it.
			run.until("splash", () -> GameManager.currentCanvas != null, 10000);
			// A Map on its own engine reads level data without starting a level.
			Map map = new Map(new GameEngine(null), GameApplication.instance);
			for (int level = 1; level <= 25; level++)
			{
				map.loadMap("map" + level + ".dat");
				// Each map has 12 rows, and tile 26 at row 10, column 16 is the exit every level
				// must have.
				assertEquals("map" + level, 12, map.tiles.length);
				assertEquals("map" + level, 26, map.tiles[10][16]);
				assertNotNull("background " + level, Ted.loadBackground(level));
			}
		}
		finally
		{
			run.stop();
		}
	}
}
