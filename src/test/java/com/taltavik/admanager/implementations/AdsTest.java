/*
 * Follows the start-spot ad from the config to the level. The stub server's config gives the
 * spot's sources, the server-side ad is cached and shown when a level is chosen, and it sends a
 * beacon. Closing it with "no" loads the level without starting any intent. A second test checks
 * the ad's text size on a larger screen. The helpers are shared: sources formats a spot's config,
 * sinceMark finds a later request and tapAd taps the ad view.
 */
package com.taltavik.admanager.implementations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.taltavik.AppLifecycle;
import com.taltavik.admanager.AdManager;
import com.taltavik.admanager.AdSource;
import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.GameRun;
import com.taltavik.stubserver.StubServer;
import com.taltavik.util.WebUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad job: the config from the ad server, the "start" spot downloaded through the networks in
 * order, its server-side ad shown on choosing a level, closed with "no", and the level opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	@Test
	public void serverSideAdBetweenMenuAndLevel() throws Exception
	{
		// The request count before launch, so that sinceMark looks only at this run's ad request
		// and beacon.
		int mark = StubServer.requests().size();
		GameRun run = GameRun.toMenu(true);
		run.until("ad config", () -> AdManager.initialized, 20000);
		assertEquals("admob 10, unity 10, facebook 10, serverside 30", sources("start"));
		run.until("start ad cached", () -> AdManager.loadedAds.get("start") instanceof ServerSideAd, 40000);
		assertTrue(sinceMark(mark, StubServer.AD_PATH).body.contains("adLocation=start"));

		run.startLevel(1);
		ServerSideAdActivity ad = run.showServerSideAd();
		// While the ad activity is up, the game has no current canvas.
		assertNull(GameManager.currentCanvas);
		run.until("beacon", () -> sinceMark(mark, "/beacon") != null, 20000);

		// 20,470 is the bottom-left "no" spot, which finishes the ad without opening anything.
		tapAd(ad, 20, 470);
		assertTrue(ad.isFinishing());
		assertNull(run.nextStarted());
		run.untilLevelLoaded();
		run.stop();
	}

	@Test
	@Config(qualifiers = "+xhdpi")
	public void adTextSizedInGameUnitsOnLargerScreen()
	{
		// With the +xhdpi qualifier the screen is 1600 wide, which is twice the 800-unit ad
		// layout.
		ServerSideAdActivity ad = Robolectric.buildActivity(ServerSideAdActivity.class,
				new Intent().putExtra("text", "Play now")).setup().get();
		AppLifecycle.appContext = ad;
		assertEquals(1600, WebUtils.getScreenWidth());
		List<Float> sizes = new ArrayList<>();
		// The canvas records the text size of each drawText call instead of drawing. One call is
		// expected, with size 800/32 = 25, because the size follows the 800-wide units, not the
		// 1600 pixels.
		ad.adView.onDraw(new Canvas(Bitmap.createBitmap(1600, 960, Bitmap.Config.ARGB_8888))
		{
			public void drawText(String text, float x, float y, Paint paint)
			{
				sizes.add(paint.getTextSize());
			}
		});
		assertEquals(List.of(800 / 32f), sizes);
	}

	/**
	 * Joins each source as its name and timeout, with ", " between them, for example "admob 10,
	 * unity 10". The spot's config is stored as an AdSource array.
	 */
	public static String sources(String spot)
	{
		StringBuilder s = new StringBuilder();
		for (AdSource source : (AdSource[]) AdManager.spotConfigs.get(spot))
			s.append(s.length() == 0 ? "" : ", ").append(source.networkName).append(' ').append(source.timeoutSeconds);
		return s.toString();
	}

	/**
	 * Returns the first request after mark whose path matches exactly, or null.
	 */
	static StubServer.Request sinceMark(int mark, String path)
	{
		for (StubServer.Request r : StubServer.requests().subList(mark, StubServer.requests().size()))
			if (r.path.equals(path)) return r;
		return null;
	}

	/** A tap on the ad at x, y in its 800x480 ad-view units. */
	static void tapAd(ServerSideAdActivity ad, int x, int y)
	{
		// Scales ad-view units to screen pixels. On a 1600x960 screen, 400,240 is sent at 800,480,
		// as a single down event.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				x * WebUtils.getScreenWidth() / 800f, y * WebUtils.getScreenHeight() / 480f, 0);
		ad.adView.dispatchTouchEvent(event);
		event.recycle();
	}
}
