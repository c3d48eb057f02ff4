/*
 * Runs forever on a background thread and polls the shared error queue in PlatformService. Each
 * round packs every queued TaggedError into one form-style parameter string with numbered keys
 * (title0, exception0, stacktrace0, …) and a final reportCount. It sends that string through
 * requestServer, which blocks until the reply arrives. If anything in a round throws, a single
 * report about that exception is posted instead, and the clearing step is skipped, so the queue
 * keeps its entries.
 */
package com.taltavik.platform;

// sends the queued errors to the report server every ten seconds
final class ErrorReportThread extends Thread {
    @Override
    public final void run() {
        String parameters;
        int errorCount;
        TaggedError e;
        while (true) {
            try {
                if (PlatformService.errors.items.size() > 0) {
                    parameters = "name=";
                    parameters = parameters + GameApplication.instance.getAppName() + "&platform=android" + "&version=" + GameApplication.instance.getAppVersionCode() + "&" + "device=" + PlatformService.getDeviceId() + "&";
                    errorCount = 0;
                    // The size is read once so the loop bound and the clear below cover the same
                    // entries, even if reportError appends more while this round runs.
                    int queued = PlatformService.errors.items.size();

                    for (int k = 0; k < queued; ++k) {
                        e = (TaggedError) PlatformService.errors.get(k);
                        // Null entries are skipped without using a number, so for entries [A,
                        // null, B] the keys run title0 and title1 and reportCount=2 while queued
                        // stays 3.
                        if (e != null && e.error != null) {
                            // Arrays.toString flattens the stack trace into one bracketed,
                            // comma-separated line per error.
                            parameters = parameters + "title" + errorCount + "=" + e.tag + "&" + "exception" + errorCount + "=" + e.error + "&" + "stacktrace" + errorCount + "=" + java.util.Arrays.toString(e.error.getStackTrace()) + "&" + "innerexception" + errorCount + "=" + e.error.getLocalizedMessage() + "&" + "data" + errorCount + "=&";
                            errorCount += 1;
                        }
                    }
                    parameters += "reportCount=" + errorCount;
                    // The parameters are non-null, so requestServer sends a POST; the endpoint is
                    // read from the reports.url system property, with a built-in default.
                    PlatformService.requestServer(System.getProperty("reports.url", "http://reports.example/misc/reporterror.php"), parameters);
                    // Clears the errors sent; those queued while the request was running wait for
                    // the next round.
                    PlatformService.errors.items.subList(0, queued).clear();
                }
            } catch (Exception ex) {
                // The fallback report has unnumbered keys and no reportCount, and it describes
                // only the exception raised in this thread.
                Logger.logException("ReportError Thread", ex);
                parameters = "name=";
                parameters = parameters + GameApplication.instance.getAppName() + "&platform=android" + "&version=" + GameApplication.instance.getAppVersionCode() + "&device=" + PlatformService.getDeviceId();
                parameters = parameters + "&title=ErrorReporting&exception=" + ex + "&stacktrace=" + java.util.Arrays.toString(ex.getStackTrace()) + "&innerexception=" + ex.getLocalizedMessage() + "&data=";
                PlatformService.requestServer(System.getProperty("reports.url", "http://reports.example/misc/reporterror.php"), parameters);
            }

            // The sleep runs after both paths, so a round that keeps failing does not retry in a
            // tight loop.
            PlatformService.sleepThread(10000);
        }
    }
}
