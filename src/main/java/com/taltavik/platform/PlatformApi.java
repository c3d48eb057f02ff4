package com.taltavik.platform;

import com.taltavik.services.Pausable;

/**
 * Host platform services that the game calls through GameApplication.instance.platformHost.
 */
public abstract interface PlatformApi
{

    public void beginEvent(String tag);

    public String getPlatformName();

    public String getLanguage();

    public boolean isEnabled(String tag);

    public boolean hasFlag(String flag);

    public void setTag(String tag);

    public void endEvent(String tag);

    public void shutdown();

    /**
     * Returns an int; PlatformService.showDialog ignores it.
     */
    public int showMessage(String title, String text, String[] options);

    public void setSize(int x, int y);

    public BillingService getPreferences(String id, String appHash);

    public int getVersionCode();

    public void setListener(Pausable pauseable);

    public void exitApp();

    public String getDeviceId();

    void flush();
}
