/*
 * Starts a purchase on a separate thread through IapPurchaseTask and keeps its outcome in static
 * fields that the task writes. A matching or already-owned purchase ends in removeAds, which saves
 * the ads flag in preferences, logs an analytics event and sets GameLauncher.paused.
 * describeResponse turns StorageInfo's stored code into a readable name for logging.
 */
package com.taltavik.platform;

import com.taltavik.services.StorageInfo;
import com.taltavik.game.GameLauncher;

public final class IapManager {
    /**
     * Written by IapPurchaseTask; when null, the task decides from responseCode alone.
     */
    public static BillingService billingService = null;

    public static int responseCode = 0;

    public static boolean purchaseFailed = false;

    /**
     * Only creating and starting the thread is guarded here; anything thrown inside the task's run
     * happens on the new thread and is not caught by this method.
     */
    public static void purchase(final String paramString1, final String paramString2) {
        Logger.log("IAP request made : " + paramString1);
        try {
            new Thread(new IapPurchaseTask(paramString1, paramString2)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        catch (Error e){
            e.printStackTrace();
        }
    }

    public static void removeAds() {
        Logger.log("Removing ads...");
        Prefs.putString("ADS_REMOVED", "TRUE");
        GameApplication.instance.platformHost.logEvent("IAP_REMOVE_ADS");
        GameLauncher.paused = true;
    }

    public static String describeResponse() {
        switch (StorageInfo.getStoredValue()) {
            case 101:
                return "RESPONSE_OK";
            case 102:
                return "RESPONSE_USER_CANCELLED";
            case 103:
                return "RESPONSE_NOT_CONSUMED";
            case 104:
                return "RESPONSE_NOT_OWNED";
            case 105:
                return "RESPONSE_FAILED";
            default:
                return "Unknown response : " + StorageInfo.getStoredValue();
        }
    }
}
