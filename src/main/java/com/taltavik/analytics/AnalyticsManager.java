/*
 * Wraps the Flurry agent: init starts it with the flurry_key setting and the context stored in
 * AppLifecycle, the session methods bracket its use, and logEvent copies event parameters into a
 * string map before sending. init must run after AppLifecycle has stored settings and context.
 * Each call catches and prints its own SDK exceptions.
 */
package com.taltavik.analytics;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.taltavik.AppLifecycle;
import com.taltavik.util.Dictionary;
import com.taltavik.util.Logger;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsManager
{
    public static void init()
    {
        Logger.log("Analytics Manager init");
        // Without a flurry_key setting the agent is never initialized, and init returns after
        // logging.
        if (AppLifecycle.settings.get("flurry_key") == null)
        {
            Logger.log("flurry not found");
            return;
        }

        try
        {
            FlurryAgent.setLogEnabled(false);
            FlurryAgent.init((Context)AppLifecycle.appContext, (String)AppLifecycle.settings.get("flurry_key"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
   }

    public static void startSession()
    {
        Logger.log("Analytics Manager startSession");
        try
        {
            FlurryAgent.onStartSession((Context)AppLifecycle.appContext);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
   }

    public static void endSession()
    {
        Logger.log("Analytics Manager endSession");
        try
        {
            FlurryAgent.onEndSession((Context)AppLifecycle.appContext);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Cleared and refilled on each logEvent call rather than allocated per event.
     */
    private static Map<String, String> params = new HashMap();
    public static void logEvent(String eventName, Dictionary eventParams)
    {
        Logger.log("Analytics Manager logEvent:"+eventName);
        params.clear();
        Object[] keys = eventParams.keys();
        // More than 10 keys only triggers a warning; all parameters are still copied and sent.
        if(keys.length>10)
            Logger.log("WARNING!!! MORE THAN 10 PARAMETERS SENT WITH EVENT (MAX 10 PARAMETERS SUPPORTED WITH EACH EVENT)");

        for(int i=0;i<keys.length;i++)
        {
            // Keys and values are stored in their toString form; a null value throws here, outside
            // the try, before anything is sent.
            params.put(keys[i].toString(), eventParams.get(keys[i]).toString());
        }

        try
        {
            FlurryAgent.logEvent(eventName, params, false);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
