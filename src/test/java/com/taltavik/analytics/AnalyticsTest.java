/*
 * Checks the order of calls that reach Flurry. The launch adds exactly three: logging off, init
 * with the key, and session start. The top-right close then adds a fourth, onEndSession.
 */
package com.taltavik.analytics;

import static org.junit.Assert.assertEquals;

import com.flurry.android.FlurryAgent;
import com.taltavik.newgameproject.android.GameRun;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The analytics job: Flurry's init and session start at launch, session end at the menu's close. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
	@Test
	public void sessionReachesFlurry() throws Exception
	{
		// calls records every FlurryAgent call, so the mark keeps calls from earlier tests out of
		// the comparison.
		int mark = FlurryAgent.calls.size();
		GameRun run = GameRun.toMenu(false);
		assertEquals(Arrays.asList("FlurryAgent.setLogEnabled false", "FlurryAgent.init YOUR_FLURRY_API_KEY",
				"FlurryAgent.onStartSession"), new ArrayList<>(FlurryAgent.calls.subList(mark, FlurryAgent.calls.size())));

		// The close tap ends the session; the wait is for the call count to reach mark + 4.
		run.tap(760, 40);
		run.until("session end", () -> FlurryAgent.calls.size() == mark + 4, 5000);
		assertEquals("FlurryAgent.onEndSession", FlurryAgent.calls.get(mark + 3));
		run.stop();
	}
}
