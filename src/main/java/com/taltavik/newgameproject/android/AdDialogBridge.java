/*
 * Connects the game core's platform interface to Android. It covers loading and showing ads, a
 * blocking message dialog, app and device details, analytics, purchase lookups, and placing the
 * launcher's +1 button. Ad state lives in the inherited loadedAds map: a String placeholder marks
 * a spot whose download has started, and a non-null non-String value marks an ad ready to show.
 * showMessage blocks its caller until onClick, running on the UI thread, writes selectedIndex.
 * After setListener, ad shown and returned callbacks pause and resume the game's Pausable.
 */
package com.taltavik.newgameproject.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavik.AppLifecycle;
import com.taltavik.analytics.AnalyticsManager;
import com.taltavik.admanager.AdManager;
import com.taltavik.admanager.AdManagerListener;
import com.taltavik.admanager.AdManager.AdDownloadThread;
import com.taltavik.admanager.AdManager.ShowAdRunnable;
import com.taltavik.billing.BillingManager;
import com.taltavik.billing.PurchaseRecord;
import com.taltavik.game.GameLauncher;
import com.taltavik.services.Pausable;
import com.taltavik.platform.BillingService;
import com.taltavik.platform.PlatformApi;
import com.taltavik.platform.PlatformService;
import com.taltavik.util.Dictionary;
import com.taltavik.util.Logger;
import com.taltavik.util.WebUtils;

/**
 * A Platform specific interface to manage ad dialogs and perform other operations
 */
public final class AdDialogBridge extends AdManager implements View.OnClickListener, AdManagerListener, PlatformApi 
{
	/**
	 * One Dialog reused by every showMessage call; each call replaces its title and content view.
	 */
	Dialog dialog;
	String pendingText = "";
	/**
	 * Buttons of the message currently shown; onClick matches a clicked view against these to find
	 * its index.
	 */
	Button[] buttons;
	/**
	 * Display size in pixels, read once in the constructor; showMessage derives text size, height
	 * and padding from the width.
	 */
	int screenWidth;
	int screenHeight;
	/**
	 * This is static and volatile so that onClick on the UI thread and the polling loop in
	 * showMessage see the same value. -1 means no choice has been made yet.
	 */
	static volatile int selectedIndex = -1;
	/**
	 * Game object paused and resumed around ads; null until setListener is called.
	 */
	Pausable gameListener;

	/**
	 * Static, so the context from the most recently constructed bridge is used by all instances;
	 * the casts to Activity below require an Activity.
	 */
	public static Context appContext;

	public AdDialogBridge(Context context) 
	{
		appContext = context;
		dialog = new Dialog(context);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Override
	public void requestAd(String flag) 
	{
		// Nothing is requested while the game is paused; a spot already loaded or already
		// downloading returns early, so repeated calls don't start a second download.
		if (!GameLauncher.paused) 
		{
			if (isAdLoaded(flag)) 
			{
				Logger.log("Ad at spot " + flag + " is already downloaded, returning...");
			}
			else if (hasStringValue(flag)) 
			{
				Logger.log("Ad at spot " + flag + " is already downloading, returning...");
			}
			else
			{
				try
				{
					// The placeholder is stored before the thread starts, so a call arriving
					// meanwhile already sees the spot as downloading.
					loadedAds.put(flag, "");
					
					// start a new thread to download the ad
					new AdDownloadThread(flag).start();
				}
				catch (Exception e) 
				{
					// Dropping the placeholder on failure lets a later requestAd retry this spot.
					if (loadedAds.get(flag) != null) 
					{
						loadedAds.remove(flag);
					}
					Logger.logException("AdManager->downloadAd:" + flag, e);
				}
			}
		}
	}

	@Override
	public void showAdIfReady(String flag) 
	{
		if (!GameLauncher.paused) 
		{
			try 
			{
				// Only a non-null value that is not a String counts as a finished ad; the String
				// placeholder of a running download is skipped.
				if (!(loadedAds.get(flag) instanceof String) && loadedAds.get(flag) != null) 
				{
					// showAd works with views, so when called off the main thread it is posted to
					// the UI thread instead of run directly.
					if (Looper.myLooper() == Looper.getMainLooper()) 
					{ 
						showAd(flag);
					}
					else 
					{
						// create a new runnable and run it on the UI thread
						((Activity) AppLifecycle.appContext).runOnUiThread(new ShowAdRunnable(flag));
					}
				}
			} 
			catch (Exception e) 
			{
				// On failure the ad-returned path still runs, so the game side is told the ad is
				// over.
				notifyAdReturned();
				Logger.logException("AdManager->showAd->thread:" + flag, e);
			}
		}
	}

	@Override
	public String getDeviceId() 
	{
		// Returns the device model name, which is shared by all devices of that model.
		return Build.MODEL;
	}
	
	@Override
	public String getAppName() 
	{
		return appContext.getString(appContext.getApplicationInfo().labelRes);
	}
	
	@Override
	public String getAppVersionCode()
	{
		// Stays -1 when the package lookup fails, so the method returns "-1".
		int v = -1;
		try 
		{
			v = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
		} 
		catch (Exception e) 
		{  
		}
		return v + "";
	}
	
	@Override
	public int showMessage(String title, String message, String[] btnNames) 
	{
		// Reset before the dialog is built so a choice left from an earlier message can't end the
		// wait below at once.
		selectedIndex = -1;
		
		dialog.setTitle(title);
		
		LinearLayout rootLayout = new LinearLayout(appContext);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout btnsLayout = new LinearLayout(appContext);
		btnsLayout.setOrientation(LinearLayout.HORIZONTAL);
		ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		btnsLayout.setLayoutParams(viewParams);

		TextView msgTxv = new TextView(appContext);
		// With screenWidth 800 (integer division): text size 20, text height 200 px, side and
		// bottom padding 20 px.
		msgTxv.setTextSize(screenWidth / 40);
		msgTxv.setText(message);
		msgTxv.setHeight((screenWidth / 4) * 1);
		msgTxv.setPadding(screenWidth / 40, 0, screenWidth / 40, screenWidth / 40);
		rootLayout.addView(msgTxv);

		// only the first button is shown
		buttons = new Button[1];
		for (int i = 0; i < 1; i++) 
		{
			buttons[i] = new Button(appContext);
			// The id is the button's index, which onClick relies on to map a click back to a
			// selectedIndex.
			buttons[i].setId(i);
			// btnNames must hold at least one entry; any entries past the first are ignored.
			buttons[i].setText(btnNames[i]);
			buttons[i].setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
			buttons[i].setOnClickListener(this);
			btnsLayout.addView(buttons[i]);
		}

		rootLayout.addView(btnsLayout);
		dialog.setContentView(rootLayout);
		// Not cancelable, so the dialog closes only through the button, which is what sets
		// selectedIndex.
		dialog.setCancelable(false);
		
		((Activity) appContext).runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				dialog.show();
			}
		});

		// Blocks the calling thread, polling every 50 ms, until onClick writes an index; the
		// caller must be off the UI thread, since both show and the click are handled there.
		while (selectedIndex == -1) 
		{
			// wait for user response
			PlatformService.sleepThread(50);
		}
		
		return selectedIndex;
	}

	@Override
	public void onClick(View view) 
	{
		int id = view.getId();

		for (int i = 0; i < buttons.length; i++) 
		{
			if (id == buttons[i].getId()) 
			{
				// Writing the volatile field is what releases the waiting loop in showMessage.
				selectedIndex = i;
				dialog.dismiss();
				break;
			}
		}
	}

	@Override
	public void onAdShown() 
	{
		// Pauses the game while an ad is on screen; does nothing before setListener has run.
		if(gameListener!=null) gameListener.pause();
	}

	@Override
	public void onAdReturned() 
	{
		if(gameListener!=null) gameListener.resume();
	}

	@Override
	public boolean isAdDownloading(String flag) 
	{
		return hasStringValue(flag);
	}

	@Override
	public boolean isAdReady(String flag) 
	{
		return isAdLoaded(flag);
	}

	@Override
	public void setListener(Pausable listener) 
	{
		gameListener = listener;
		// Registers this bridge as the static listener of AdManager, so only the latest bridge
		// receives ad callbacks.
		AdManager.listener = this;
	}

	@Override
	public void startAnalyticsSession() 
	{
		AnalyticsManager.startSession();
	}

	@Override
	public void endAnalyticsSession() 
	{
		AnalyticsManager.endSession();
	}

	@Override
	public void logEvent(String key) 
	{
		Dictionary dic = new Dictionary();
		// Events are logged with an empty parameter dictionary.
		AnalyticsManager.logEvent(key, dic);
	}

	@Override
	public BillingService getPreferences(String key, String def) 
	{
		// Returns null when no purchase record is found; otherwise the record's fields are copied
		// one by one into a new BillingService.
		PurchaseRecord rec = BillingManager.getPurchase(key, def);
		if (rec == null) {
			return null;
		}
		else {
			BillingService service = new BillingService(
				rec.orderId,
				rec.packageName,
				rec.productId,
				rec.purchaseTime,
				rec.purchaseState,
				rec.developerPayload,
				rec.signature
			);
			return service;
		}
	}

	@Override
	public int getVersionCode() 
	{
		int reponseCode;
		
   		Logger.log("IAP getReponseCode, ActualResponse = " + BillingManager.responseCode);
    	
   		// Maps the billing response code to its own range: 0 gives 101, 1 gives 102, 7 gives 103,
   		// 8 gives 104, and any other code gives 105.
   		switch (BillingManager.responseCode) 
   		{
		case 0:
			reponseCode = 101;
			break;
		case 1:
			reponseCode = 102;
			break;
		case 7:
			reponseCode = 103;
			break;
		case 8:
			reponseCode = 104;
			break;
		default:
			reponseCode = 105;
			break;
		}

        return reponseCode;
	}
	
	@Override
	public void showPlusOneButton(final int xPosition, final int yPosition) 
	{
		((Activity) appContext).runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try {
					AndroidLauncher.plusOneButton.setVisibility(View.VISIBLE);
					// Scales game coordinates to real pixels: in portrait the game width is 480,
					// so on a 1080 px wide screen xPosition 240 gives 240*1080/480 = 540.
					AndroidLauncher.plusOneParams.leftMargin = (int) ((float) (xPosition * WebUtils.getScreenWidth()) / WebUtils.getGameScreenWidth());
					AndroidLauncher.plusOneParams.topMargin = (int) ((float) (yPosition * WebUtils.getScreenHeight()) / WebUtils.getGameScreenHeight());
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void hidePlusOneButton() 
	{
		((Activity) appContext).runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try {
					AndroidLauncher.plusOneButton.setVisibility(View.GONE);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
