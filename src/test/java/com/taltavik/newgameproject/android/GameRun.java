package com.taltavik.newgameproject.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvitix.aoterza.WVGA.MenuCanvas;
import com.taltavik.admanager.implementations.ServerSideAdActivity;
import com.taltavik.game.GameManager;
import com.taltavik.platform.GameApplication;
import com.taltavik.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * One launch of the game from AndroidLauncher under Robolectric, with the ad and report server
 * stand-in running, and the taps a player makes on the game view in 800x480 game coordinates.
 */
public final class GameRun
{
	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	public final View view;

	private GameRun(boolean serverSideAds) throws Exception
	{
		String base = StubServer.start();
		// Without server-side ads, the ad request gets no ad, so no ad comes between screens.
		if (!serverSideAds)
			System.setProperty("adserver.ad.url", base + "/no-ad");
		// A launch before this one in the same JVM leaves its canvas behind.
		GameManager.currentCanvas = null;
		// setup() takes the launcher through create, start and resume before it returns.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		// The game view is the layout's first child, and every tap is sent to it.
		view = activity.layout.getChildAt(0);
	}

	/** Launches the game and waits for the main menu. */
	public static GameRun toMenu(boolean serverSideAds) throws Exception
	{
		GameRun run = new GameRun(serverSideAds);
		run.untilMenu();
		return run;
	}

	public void untilMenu()
	{
		until("main menu", () -> GameManager.currentCanvas instanceof MenuCanvas, 15000);
	}

	public static GameRun launch(boolean serverSideAds) throws Exception
	{
		// This does not wait, so a test can still see the splash before the menu.
		return new GameRun(serverSideAds);
	}

	/** Saves levels 1 to n as unlocked, as finishing level n-1 does; call before the launch. */
	public static void unlock(int n)
	{
		// commit() writes before it returns, so the launch that follows reads the value.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.taltavik.game", Context.MODE_PRIVATE).edit()
				.putString("unlockedLevels", "" + n).commit();
	}

	/** From the main menu, opens the world select and taps level n's tile (page 2 for levels 21-25). */
	public void startLevel(int n)
	{
		tap(390, 240);
		if (n > 20)
			tap(760, 460);
		// Tiles are 150 apart in rows of five, and the rows are 100 apart. Level 7 is at (283,
		// 185), and level 22 is at (283, 85), in page 2's single row.
		tap((n - 1) % 5 * 150 + 133, n > 20 ? 85 : (n - 1) / 5 * 100 + 85);
	}

	/** Lets the UI thread run while waiting up to timeoutMillis for the condition. */
	public void until(String what, BooleanSupplier condition, long timeoutMillis)
	{
		// This is wall-clock time, since the game's own threads run in real time, not on
		// Robolectric's clock.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			idle(20);
		}
	}

	public void idle(long millis)
	{
		// Idling before and after the sleep runs both the tasks already posted and those that
		// other threads post meanwhile.
		shadowOf(Looper.getMainLooper()).idle();
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void press(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(int x, int y)
	{
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(int x, int y)
	{
		press(x, y);
		// The pause lets the game's loop thread take the press before the release arrives.
		idle(50);
		release(x, y);
		idle(50);
	}

	private void touch(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		// This scales game coordinates to view pixels: on a 1600x960 view, (400, 240) becomes
		// (800, 480).
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f, y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The next activity the game started, or null. */
	public Intent nextStarted()
	{
		// Each call takes the intent off Robolectric's list, so any intent is returned once only.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the server-side ad to be started and shows it. */
	public ServerSideAdActivity showServerSideAd()
	{
		Intent[] started = new Intent[1];
		until("server-side ad", () -> {
			// Intents for other activities are taken and dropped while this waits.
			Intent intent = nextStarted();
			if (intent != null && intent.getComponent() != null
					&& intent.getComponent().getClassName().equals(ServerSideAdActivity.class.getName()))
				started[0] = intent;
			return started[0] != null;
		}, 40000);
		return Robolectric.buildActivity(ServerSideAdActivity.class, started[0]).setup().get();
	}

	/** Waits for the level that the game opens to load behind the loading image. */
	public void untilLevelLoaded()
	{
		until("level", () -> GameManager.currentCanvas != null
				&& GameManager.currentCanvas.getClass().getSimpleName().equals("MyCanvas"), 20000);
		// The canvas is set before loading starts, so waiting only for levelLoading to be false
		// could pass too early.
		until("loading", () -> GameApplication.instance.levelLoading, 10000);
		until("level loaded", () -> !GameApplication.instance.levelLoading, 30000);
	}

	public void stop()
	{
		// A level load runs on in its UpdateThread, which only the end of that load stops.
		until("level loaded", () -> !GameApplication.instance.updateThreadRunning, 30000);
		controller.pause().stop().destroy();
	}
}
