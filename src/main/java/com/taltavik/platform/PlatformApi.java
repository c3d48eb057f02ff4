/*
 * Declares what the platform host must supply to shared code: ads, analytics sessions and events,
 * message dialogs, a plus-one button, app name and version, device id and a pause listener.
 * Callers reach it through GameApplication.instance.platformHost.
 */
package com.taltavik.platform;

import com.taltavik.services.Pausable;

public abstract interface PlatformApi
{

    public void requestAd(String tag);

    public String getAppVersionCode();

    public String getAppName();

    public boolean isAdReady(String tag);

    public boolean isAdDownloading(String flag);

    public void logEvent(String tag);

    public void showAdIfReady(String tag);

    public void hidePlusOneButton();

    public int showMessage(String title, String text, String[] options);

    public void showPlusOneButton(int x, int y);

    public BillingService getPreferences(String id, String appHash);

    public int getVersionCode();

    public void setListener(Pausable pauseable);

    public void endAnalyticsSession();

    public String getDeviceId();

    void startAnalyticsSession();
}
