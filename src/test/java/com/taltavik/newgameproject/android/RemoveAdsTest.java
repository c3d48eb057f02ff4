/*
 * Runs one whole purchase attempt on a real launch. GameRun brings up the main menu, a tap on the
 * remove-ads spot opens the bridge's dialog, and the dialog's first button closes it. The test
 * then checks the failure code, that the game is not paused, that ADS_REMOVED is absent and that
 * the menu canvas is still current. Last, it checks that stopping the run leaves the billing
 * helper disposed.
 */
package com.taltavik.newgameproject.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.ViewGroup;
import android.widget.TextView;

import com.taltavik.AppLifecycle;
import com.taltavik.billing.BillingManager;
import com.taltavik.game.GameLauncher;
import com.taltavik.game.GameManager;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.IapManager;
import com.taltavik.platform.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's remove-ads job: without a store the purchase ends unpaid and ads stay on. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest
{
	@Test
	public void purchaseEndsUnpaid() throws Exception
	{
		GameRun run = GameRun.toMenu(false);
		assertFalse(BillingManager.ready);
		// By BillingRulesTest's table, store code 3 reads as game code 105, which is the code
		// IapManager must hold after the dialog.
		assertEquals(3, BillingManager.responseCode);
		assertEquals(1, AppLifecycle.listeners.size());

		AdDialogBridge bridge = (AdDialogBridge) GameApplication.instance.platformHost;
		run.tap(500, 438);
		run.until("purchase dialog", () -> bridge.dialog.isShowing(), 10000);
		// Finds the message by going up two parents from the first button and taking child 0, so
		// any change to the dialog's layout breaks this lookup.
		TextView message = (TextView) ((ViewGroup) bridge.buttons[0].getParent().getParent()).getChildAt(0);
		assertEquals("Failed to complete your request.", message.getText().toString());
		bridge.buttons[0].performClick();
		assertFalse(bridge.dialog.isShowing());

		assertEquals(105, IapManager.responseCode);
		assertFalse(GameLauncher.paused);
		assertNull(Prefs.getString("ADS_REMOVED"));
		assertEquals("MenuCanvas", GameManager.currentCanvas.getClass().getSimpleName());
		run.stop();
		// Comes after stop because it checks that tearing down the activity disposed the helper;
		// checkNotDisposed throwing is that proof.
		assertThrows(IllegalStateException.class, BillingManager.billingHelper::checkNotDisposed);
	}
}
