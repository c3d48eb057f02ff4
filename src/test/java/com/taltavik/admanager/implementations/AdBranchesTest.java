/*
 * Covers the ad's other outcomes. A tap away from the "no" spot opens the click URL and still
 * leads to the level. A return notice while the menu shows leaves the menu in place. An
 * interstitial that never shows holds back the level start until its timeout, and then the level
 * opens.
 */
package com.taltavik.admanager.implementations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.taltavik.admanager.AdManager;
import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad job's other ways out: a tap beside "no" opens the click URL, an ad that never shows times
 * out, and a return over the menu keeps that menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBranchesTest
{
	@Test
	public void tapElsewhereOpensClickUrlAndClosesAd() throws Exception
	{
		GameRun run = GameRun.toMenu(true);
		run.until("start ad cached", () -> AdManager.loadedAds.get("start") instanceof ServerSideAd, 40000);
		// The click URL is taken from the cached ad, so the intent started by the tap can be
		// matched against it.
		String clickUrl = ((ServerSideAd) AdManager.loadedAds.get("start")).clickUrl;
		run.startLevel(1);
		ServerSideAdActivity ad = run.showServerSideAd();

		// 400,240 is the centre of the 800x480 ad view, away from the "no" spot at 20,470 used in
		// AdsTest.
		AdsTest.tapAd(ad, 400, 240);
		Intent opened = run.nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(clickUrl, opened.getDataString());
		assertTrue(ad.isFinishing());
		run.untilLevelLoaded();
		run.stop();
	}

	@Test
	public void adReturnOverMenuKeepsMenu() throws Exception
	{
		GameRun run = GameRun.toMenu(false);
		Object menu = GameManager.currentCanvas;
		// With no ad on screen, the return notice must not replace the menu canvas; the 3 s of
		// idling gives it time to act.
		AdManager.notifyAdReturned();
		run.idle(3000);
		assertSame(menu, GameManager.currentCanvas);
		run.stop();
	}

	@Test
	public void adNeverShownTimesOutAndLevelOpens() throws Exception
	{
		GameRun run = GameRun.toMenu(false);
		// Waits until the start spot holds no downloaded ad, so the interstitial put there next is
		// the one used when a level is chosen.
		run.until("start download over", () -> AdManager.loadedAds.get("start") == null, 40000);
		AdMobInterstitial ad = new AdMobInterstitial();
		// The interstitial is created but never loaded, so it cannot show, and the show timeout
		// has to fire.
		ad.interstitial = new InterstitialAd(run.activity);
		AdManager.loadedAds.put("start", ad);

		run.startLevel(1);
		long chosen = System.currentTimeMillis();
		run.untilLevelLoaded();
		// The level must open no sooner than 4 s after it was chosen, which is the wait for the
		// unshown ad, and timedOut must then be set.
		assertTrue(System.currentTimeMillis() - chosen >= 4000);
		assertTrue(ad.timedOut);
		run.stop();
	}
}
