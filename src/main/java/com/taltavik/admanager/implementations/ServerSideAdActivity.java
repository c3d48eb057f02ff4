/*
 * Full-screen host activity for a server-side ad, started by ServerSideAd.show. onCreate removes
 * the title bar and status bar, requests immersive mode where the platform has it, reads the text
 * and click URL extras and the static pending image, and puts them into a ServerSideAdView. The
 * back key finishes the activity and lets the view report the return.
 */
package com.taltavik.admanager.implementations;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taltavik.util.Logger;

import java.lang.reflect.Method;

public class ServerSideAdActivity extends Activity
{
	ServerSideAdView adView = null;
	Context context;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// IMMERSIVE_STICKY exists from KitKat on, hence the version check.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
            View decorView = getWindow().getDecorView();
            try {
                // Called through reflection, so any failure is only logged and the ad still shows
                // without immersive mode.
                Method setSystemUiMethod = View.class.getMethod("setSystemUiVisibility", int.class);
                setSystemUiMethod.invoke(decorView, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }catch (Exception e) {
                Logger.log("Can't set immersive mode");
            }
		}
		
		context = this;
		
		// String is Serializable, so the extras come back through getSerializableExtra; a missing
		// text extra yields null and the view then draws no text.
		String text = (String) this.getIntent().getSerializableExtra("text");
		String clickUrl = (String) this.getIntent().getSerializableExtra("clickUrl");
		this.getIntent().getSerializableExtra("beacons");
		
		Bitmap image = ServerSideAd.pendingImage;
		
		adView = new ServerSideAdView(this, text, clickUrl, image);
		this.setContentView(adView);
	}
	
	public void onBackPressed()
	{
		// super finishes the activity first; close then reports the return, and its closed flag
		// keeps it from acting twice.
		super.onBackPressed();
		
		if (adView != null)
			adView.close();
	}
}
