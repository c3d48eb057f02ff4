/*
 * Checks GameApplication's input path without Android. A GameCanvas set as
 * GameManager.currentCanvas records its pointer calls, and the app, once sized by resize, passes
 * touchDown, touchDragged and touchUp on to it in 800x480 coordinates.
 */
package com.taltavik.platform;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.game.GameCanvas;
import com.taltavik.game.GameManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The menu and play jobs' input rule: touches are scaled to 800x480 and reach the canvas's handlers. */
public class TouchRulesTest
{
	@Test
	public void touchesScaledAndRouted()
	{
		List<String> calls = new ArrayList<>();
		// Only the three pointer handlers record anything; the other methods are empty so nothing
		// else adds to the log.
		GameManager.currentCanvas = new GameCanvas()
		{
			public void update() {}
			public void render(PolygonSpriteBatch g) {}
			public void renderOverlay(PolygonSpriteBatch g) {}
			public void keyPressed(int keyCode) {}
			public void keyReleased(int keyCode) {}
			public void pause() {}
			public void resume() {}
			public void dispose() {}
			public void pointerDragged(int x, int y) { calls.add("drag " + x + "," + y); }
			public void pointerUp(int p, int x, int y) { calls.add("release " + p + " " + x + "," + y); }
			public void pointerPressed(int p, int x, int y) { calls.add("press " + p + " " + x + "," + y); }
		};
		GameApplication app = new GameApplication(null);
		// A 1600x864 screen scales x by 2 and y by 1.8: 400,216 gives 200,120, 1200,648 gives
		// 600,360, and the far corner 1600,864 gives 800,480.
		app.resize(1600, 864);
		app.touchDown(400, 216, 1, 0);
		app.touchDragged(1200, 648, 1);
		app.touchUp(1600, 864, 1, 0);
		// The drag entry carries no pointer number because pointerDragged takes only coordinates.
		assertEquals(Arrays.asList("press 1 200,120", "drag 600,360", "release 1 800,480"), calls);
	}
}
