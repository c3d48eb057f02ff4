/*
 * Android activity that starts the game. onCreate first passes ad, analytics and purchase ids to
 * AppLifecycle.init, then builds the libGDX view around a GameApplication that wraps an
 * AdDialogBridge. It puts that view in a RelativeLayout together with a hidden +1 button. Later
 * lifecycle events (resume, pause, destroy, activity results) are forwarded to AppLifecycle.
 */
package com.taltavik.newgameproject.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.plus.PlusOneButton;
import com.taltavik.AppLifecycle;
import com.taltavik.game.GameManager;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.Logger;
import com.taltavik.platform.PlatformService;
import com.taltavik.util.Dictionary;

/**
 * Entry point on Android
 */
public class AndroidLauncher extends AndroidApplication 
{
	GameApplication gameApp;
	RelativeLayout layout;
	/**
	 * Static so AdDialogBridge can show, hide and move the button from its own runnables.
	 */
	public static PlusOneButton plusOneButton;
	public static RelativeLayout.LayoutParams plusOneParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The ids are registered with AppLifecycle before the game view is created.
		Dictionary adsIds = new Dictionary();
		adsIds.put("admob_start", "YOUR_ADMOB_AD_UNIT_ID");
		adsIds.put("admob_middle", "YOUR_ADMOB_AD_UNIT_ID");
		adsIds.put("admob_end", "YOUR_ADMOB_AD_UNIT_ID");
		adsIds.put("facebook_start", "YOUR_FACEBOOK_PLACEMENT_ID_START");
		adsIds.put("facebook_middle", "YOUR_FACEBOOK_PLACEMENT_ID_MIDDLE");
		adsIds.put("facebook_end", "YOUR_FACEBOOK_PLACEMENT_ID_END");
		adsIds.put("flurry_key", "YOUR_FLURRY_API_KEY");
		adsIds.put("unity_key", "YOUR_UNITY_GAME_ID");
		adsIds.put("unity_start", "start");
		adsIds.put("unity_middle", "middle");
		adsIds.put("unity_end", "end");
		adsIds.put("unityVideo_video", "end");
		adsIds.put("iap_publickey", "YOUR_IAP_PUBLIC_KEY");
		
		AppLifecycle.init(this, adsIds);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Accelerometer input on, compass off, immersive mode hiding the system bars.
		cfg.useAccelerometer = true;
		cfg.useCompass = false;
		cfg.useImmersiveMode = true;

		// initialize the game core and get a view
		gameApp = new GameApplication(new AdDialogBridge(this));
		// The render view is the first child of the RelativeLayout, so the button added afterwards
		// is drawn above it.
		View gameView = initializeForView(gameApp, cfg);
		this.layout = new RelativeLayout(this);
		this.layout.addView(gameView);
		setContentView(this.layout);
		
		try {
			// initialize plus one button
			plusOneButton = new PlusOneButton(this);
			plusOneButton.setAnnotation(PlusOneButton.ANNOTATION_BUBBLE);
			plusOneButton.setSize(PlusOneButton.SIZE_STANDARD);
			// The button stays hidden until AdDialogBridge.showPlusOneButton shows it.
			plusOneButton.setVisibility(View.GONE);
			// Kept static so showPlusOneButton can change these margins to move the button.
			plusOneParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			layout.addView(plusOneButton, plusOneParams);
		} 
		catch (Exception e) 
		{
			// If the button can't be built, the game still runs, with plusOneButton possibly null
			// or not attached.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() 
	{
		// super.onBackPressed is not called, so the default back handling that finishes the
		// activity doesn't run; this check only logs when no canvas is current.
		if (gameApp.gameManager != null) 
		{
			try 
			{
				if (GameManager.currentCanvas == null) 
				{
					Logger.log("Game.onBackKey:->currentCanvas null", Logger.INFO);
				}
			} 
			catch (Exception e) 
			{
				Logger.logException("GameManager->onBackKey", e);
				PlatformService.reportError("GameManager->onBackKey", e);
			}
		}

		// Runs for every back press, whether or not the game manager exists.
		AppLifecycle.verifyListeners();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// A missing plusOneButton is skipped, so lifecycle listeners are still told of the resume.
		try {
			// Builds the store page address for this package, which the button is initialized with
			// on each resume.
			String uri = "https://market.android.com/details?id=" + getApplicationContext().getPackageName();
			if (plusOneButton != null) plusOneButton.initialize(uri, 0);
			
			AppLifecycle.notifyResume();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		Logger.log("foreground");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Logger.log("background");
		// Called after super.onPause, once the activity has gone to the background.
		AppLifecycle.checkListeners();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AppLifecycle.notifyDestroy();
	}
	
	// swallows exceptions thrown by the default focus handling
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		try {
			super.onWindowFocusChanged(hasFocus);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after super so AppLifecycle hands the result to whatever started that
		// activity.
		AppLifecycle.notifyActivityResult(requestCode, resultCode, data);
	}
}
