/*
 * Checks three ad rules on their own. A config with no ads still sets AdManager.initialized and
 * keeps the default sources. downloadFromSources goes on past missing, throwing and late networks.
 * ServerSideAd.cache refuses replies without content or a click URL. The ad URLs are pointed at
 * local servers through system properties, and the stub server is started again afterwards.
 */
package com.taltavik.admanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.taltavik.AppLifecycle;
import com.taltavik.admanager.implementations.AdsTest;
import com.taltavik.admanager.implementations.ServerSideAd;
import com.taltavik.stubserver.StubServer;
import com.taltavik.util.Dictionary;
import com.taltavik.util.WebUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The rules the ad job rests on: config parsing, moving on past failed networks, rejected server-side ads. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest
{
	@Test
	public void configWithoutAdsKeepsDefaultsAndInitializes() throws Exception
	{
		// The stub server serves the config on its ad path, and it is started again in finally, as
		// in the server-side ad test.
		String base = StubServer.start();
		System.setProperty("adserver.config.url", base + StubServer.AD_PATH);
		try
		{
			AppLifecycle.init(Robolectric.buildActivity(Activity.class).setup().get(), new Dictionary());
			// The config is read on another thread, so initialized is polled every 50 ms. The test
			// fails after 201 tries, about ten seconds.
			for (int i = 0; !AdManager.initialized; i++)
			{
				if (i > 200) fail("config thread never set initialized");
				WebUtils.sleep(50);
			}
			// With no ads in the config, the start spot keeps its default timeouts: 60 for three
			// networks and 300 for the server-side one, not the 10 and 30 that AdsTest gets.
			assertEquals("admob 60, unity 60, facebook 60, serverside 300", AdsTest.sources("start"));
		}
		finally
		{
			StubServer.start();
		}
	}

	/**
	 * A network whose cache throws, so the download has to catch the exception and move on to the
	 * next source.
	 */
	public static class Throwing extends AdNetwork
	{
		public boolean cache(String spot) { throw new IllegalStateException("no network"); }
		public void show() { }
		public boolean isShown() { return false; }
		public void onShowTimeout() { }
	}

	/**
	 * cache blocks until onShowTimeout is called, so the download can only get past this network
	 * through its timeout. timedOut is static, so the test can reset and read it without the
	 * instance the download creates.
	 */
	public static class Slow extends AdNetwork
	{
		static volatile boolean timedOut;
		public boolean cache(String spot) { while (!timedOut) WebUtils.sleep(20); return true; }
		public void show() { }
		public boolean isShown() { return false; }
		public void onShowTimeout() { timedOut = true; }
	}

	/**
	 * Keeps Throwing's other methods and replaces only cache, which succeeds.
	 */
	public static class Loaded extends Throwing
	{
		public boolean cache(String spot) { return true; }
	}

	@Test
	public void downloadMovesOnPastMissingThrowingAndLateNetworks()
	{
		// A launch before this one leaves the exit flag set, which would stop the download.
		AppLifecycle.appExited = false;
		Slow.timedOut = false;
		// Network names map to classes here. "missing" has no entry, so its source must be
		// skipped.
		AdManager.networkClasses = new Dictionary();
		AdManager.networkClasses.put("throwing", Throwing.class);
		AdManager.networkClasses.put("slow", Slow.class);
		AdManager.networkClasses.put("loaded", Loaded.class);
		// The sources are tried in order: missing (no class), throwing (cache throws), slow
		// (1-second timeout), then loaded. The result must be a Loaded instance, and Slow must
		// have been timed out.
		AdNetwork ad = AdManager.downloadFromSources("start", new AdSource[] { new AdSource("missing", 5),
				new AdSource("throwing", 5), new AdSource("slow", 1), new AdSource("loaded", 5) });
		assertSame(Loaded.class, ad.getClass());
		assertTrue(Slow.timedOut);
	}

	@Test
	public void serverSideAdRejectsShortRepliesAndAdsWithoutImageTextOrClickUrl() throws Exception
	{
		String[] reply = new String[1];
		// Port 0 lets the system pick a free port, which is read back to build the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad", exchange -> {
			byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("adserver.ad.url", base + "/ad");
		AppLifecycle.appContext = Robolectric.buildActivity(Activity.class).setup().get();
		WebUtils.savePreference("launchCount", "1");
		try
		{
			String click = "\"action\":[{\"type\":\"url\",\"url\":\"" + base + "/click\",\"action\":\"1\"}],\"beacon\":[]}";
			// Four replies in turn. First, a body with no ad parts. Second, an image whose URL
			// lies outside the /ad context, which this server answers with 404. Third, text whose
			// only action has type none. Fourth, text with a url action, which is the only one
			// cache accepts.
			reply[0] = "{\"a\":1}";
			assertFalse(new ServerSideAd().cache("start"));
			reply[0] = "{\"render\":[{\"type\":\"image\",\"url\":\"" + base + "/missing.png\"}]," + click;
			assertFalse(new ServerSideAd().cache("start"));
			reply[0] = "{\"render\":[{\"type\":\"text\",\"text\":\"Hi\"}],\"action\":[{\"type\":\"none\",\"action\":\"0\"}],\"beacon\":[]}";
			assertFalse(new ServerSideAd().cache("start"));
			reply[0] = "{\"render\":[{\"type\":\"text\",\"text\":\"Hi\"}]," + click;
			assertTrue(new ServerSideAd().cache("start"));
		}
		finally
		{
			server.stop(0);
			StubServer.start();
		}
	}
}
