/*
 * Checks how AdDialogBridge reports the billing state that BillingManager keeps in static fields.
 * getVersionCode turns BillingManager.responseCode into a game code. With each of four
 * ready/helper states, getPreferences for "remove_ads" gives null and the code then reads 105.
 * Because the tests write these static fields directly, the second test puts ready and
 * billingHelper back in a finally block so they do not carry into later tests.
 */
package com.taltavik.newgameproject.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Binder;

import com.taltavik.billing.BillingManager;
import com.taltavik.billing.iab.BillingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The remove-ads job's rules: the store's codes as the game reads them, and no purchase without a store answer. */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final AdDialogBridge bridge = new AdDialogBridge(activity);

	@Test
	public void storeCodesMapToGameCodes()
	{
		// Each pair is a store code and the game code expected for it; both 3 and 6 give 105, so
		// the mapping is not one-to-one.
		int[][] codes = { { 0, 101 }, { 1, 102 }, { 7, 103 }, { 8, 104 }, { 3, 105 }, { 6, 105 } };
		for (int[] code : codes)
		{
			BillingManager.responseCode = code[0];
			assertEquals("store code " + code[0], code[1], bridge.getVersionCode());
		}
	}

	@Test
	public void noStoreAnswerNoPurchase()
	{
		BillingHelper bound = new BillingHelper(activity, "key");
		bound.service = new Binder();
		// The four states are: not ready with the helper whose service is set, ready with no
		// helper, ready with a fresh helper whose service was never set, and ready with the bound
		// helper; each must give null and 105.
		Object[][] states = { { false, bound }, { true, null }, { true, new BillingHelper(activity, "key") }, { true, bound } };
		try
		{
			for (Object[] state : states)
			{
				BillingManager.ready = (Boolean) state[0];
				BillingManager.billingHelper = (BillingHelper) state[1];
				// A store's earlier "already owned" must not carry over to this purchase.
				BillingManager.responseCode = 7;
				assertNull(bridge.getPreferences("remove_ads", ""));
				// By the first test's table a leftover 7 would read as 103, so getting 105 shows
				// that the purchase call replaced the code.
				assertEquals(105, bridge.getVersionCode());
			}
		}
		finally
		{
			BillingManager.ready = false;
			BillingManager.billingHelper = null;
		}
	}
}
