/*
 * Runs one purchase on its own thread. It asks the platform host for the billing result, copies
 * StorageInfo's stored code into IapManager.responseCode and acts on the outcome. A returned
 * object whose productId equals the requested one removes ads whatever the code. Otherwise, code
 * 103 shows an already-purchased dialog, marks the purchase failed and still removes ads, 105
 * marks it failed and shows an error dialog, and other codes do nothing.
 */
package com.taltavik.platform;

import com.taltavik.services.StorageInfo;

final class IapPurchaseTask implements Runnable {

     final String productId;

     final String payload;

    IapPurchaseTask(String paramString1, String paramString2) {
        this.productId = paramString1;
        this.payload = paramString2;
    }

    @Override
    public final void run() {
        String str = this.productId;
        String str2 = this.payload;
        IapManager.billingService = GameApplication.instance.platformHost.getPreferences(str, str2);

        IapManager.responseCode = StorageInfo.getStoredValue();
        Logger.log("IAPManager 28 : " + IapManager.describeResponse());
        Logger.log(IapManager.billingService + "     " + this.productId);
        if (IapManager.billingService != null && IapManager.billingService.productId.equals(this.productId)) {
            IapManager.removeAds();
        } else if (IapManager.responseCode == 103) {
            PlatformService.showDialog("Adventure Of Ted", "You have already purchased this product.");
            IapManager.purchaseFailed = true;
            IapManager.removeAds();
        } else if (IapManager.responseCode == 105) {
            IapManager.purchaseFailed = true;
            PlatformService.showDialog("Adventure Of Ted", "Failed to complete your request.");
        }
    }
}
