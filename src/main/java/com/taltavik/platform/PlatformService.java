/*
 * Static helpers for the platform layer, chiefly blocking HTTP calls and the error-report queue.
 * requestServer lets one caller at a time through its lock and busy flags and sends a GET or POST
 * through libGDX. It then polls every 200 ms until a response listener sets the shared
 * responseReceived flag, and returns the shared lastResponse. reportError appends to errors, which
 * the ErrorReportThread started in the static initialiser drains.
 */
package com.taltavik.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

public final class PlatformService
{
	static boolean responseReceived;
	static String lastResponse;
	private static boolean reportBusy;
	private static boolean requestBusy;
	public static ObjectList errors;

	/**
	 * Loading this class starts the report thread, so the first use of PlatformService begins
	 * background reporting.
	 */
	static
	{
		errors = new ObjectList();
		try
		{
			new ErrorReportThread().start();
		}
		catch (Exception e)
		{
			Logger.logException("ReportErrorStart", e);
		}
	}

	public static void showDialog(String title, String message)
	{
		GameApplication.instance.platformHost.showMessage(title, message, new String[]
		{ "Ok" });
	}

	public static void openURL(String url)
	{
		try
		{
			Gdx.net.openURI(url);
		}
		catch (Exception e)
		{
			Logger.logException("platformService->openURL", e);
			reportError("platformService->openURL", e);
		}
	}

	private static String getFromServer(final String url)
	{
		try
		{
			// Both shared fields are reset before sending, so a value left by an earlier request
			// can neither end the wait below nor be returned.
			responseReceived = false;
			lastResponse = null;
			Net.HttpRequest request = new Net.HttpRequest("GET");
			request.url = url;
			Gdx.net.sendHttpRequest(request, new GetResponseListener());
			// The wait has no timeout; it ends only when a listener callback or the catch below
			// sets responseReceived.
			while (!responseReceived)
			{
				sleepThread(200);
			}
		}
		catch (Exception e)
		{
			Logger.logException("PlatformService->GetStringFromServer", e);
			reportError("PlatformService->GetStringFromServer", e);
			responseReceived = true;
		}
		Logger.log("Server response: " + lastResponse,Logger.INFO);
		return lastResponse;
	}

	// blocks until the response arrives; a null parameter string means GET, otherwise POST
	public static synchronized String requestServer(String url, String parameters)
	{
		while (requestBusy || reportBusy)
		{
			sleepThread(200);
		}
		requestBusy = true;
		Logger.log("Connecting server: " + url,Logger.INFO);
		String response;
		if (parameters == null)
		{
			Logger.log("Doing HTTP_GET............",Logger.INFO);
			response = getFromServer(url);
			// requestBusy is cleared on both branches only after the response has been read, which
			// lets the next waiting caller proceed.
			requestBusy = false;
			Logger.log("Server response: " + response,Logger.INFO);
		}
		else
		{
			try
			{
				responseReceived = false;
				lastResponse = null;
				Net.HttpRequest request = new Net.HttpRequest("POST");
				request.url = url;
				request.content = parameters;
				Gdx.net.sendHttpRequest(request, new PostResponseListener());

				while (!responseReceived)
				{
					sleepThread(200);
				}
			}
			catch (Exception e)
			{
				Logger.logException("PlatformService->GetStringFromServerPost", e);
				reportError("PlatformService->GetStringFromServerPost", e);
				responseReceived = true;
			}
			requestBusy = false;
			Logger.log("Server response: " + lastResponse,Logger.INFO);
			response = lastResponse;
		}
		return response;
	}



	public static String getDeviceId()
	{
		return GameApplication.instance.platformHost.getDeviceId();
	}

	/**
	 * Interruptions are logged and swallowed, so a sleep can end early without the caller knowing.
	 */
	public static void sleepThread(int interval)
	{
		try
		{
			Thread.sleep(interval);
		}
		catch (Exception e)
		{
			Logger.logException("platformservice->sleepthread",e);
		}
	}

	public static long now()
	{
		return System.currentTimeMillis();
	}

	/**
	 * Three random numbers from 0 to 99 are appended to the score before hashing, so one score
	 * yields varying signatures; score "120" with draws 5, 42 and 7 hashes "1205427".
	 */
	public static String createSignature(String score)
	{
		String buffer = "";
		for (int i = 0; i < 3; i++)
		{
			int seed = GameApplication.instance.random.nextInt(100);
			buffer += seed;
		}
		return "" + hashString(score + buffer);
	}

	public static boolean isAvailable()
	{
		return true;
	}

	public static void startUpdateThread()
	{
		GameApplication.instance.updateThreadRunning = true;
		new UpdateThread(GameApplication.instance).start();
	}

	public static void stopUpdateThread()
	{
		// This only clears the flag that startUpdateThread set; the thread is not interrupted.
		GameApplication.instance.updateThreadRunning = false;
	}

	/**
	 * Starts at 17 and folds in each one-character string's hash with multiplier 31, letting int
	 * overflow wrap; "a" gives 17*31+97 = 624.
	 */
	private static int hashString(final String s)
	{
		int h = 17;
		for (int i = 0; i < s.length(); i++)
		{
			h = h * 31 + s.substring(i, i + 1).hashCode();
		}
		return (h < 0) ? -h : h;
	}
	
	// queues an error for the report thread, skipping duplicates
	public static void reportError(String tag,Exception e)
	{
		TaggedError te = new TaggedError(tag, e);
		try
		{
			for (int i = 0; i < errors.items.size(); i++)
			{
				TaggedError e2 = (TaggedError)errors.get(i);
				// Duplicates match on the tag plus the exception's toString, so two exceptions of
				// the same type and message under one tag count as one.
				if (te.tag.equals(e2.tag) && String.valueOf(te.error).equals(String.valueOf(e2.error)))
				{
					return;
				}				
			}			
		}
		catch (Exception ex)
		{
			Logger.logException("PlatformService->reportError", ex);
		}
		// The test is size <= 10, so the queue holds at most 11 entries and later errors are
		// dropped until the report thread clears it.
		if (errors.items.size() <= 10)
		{
			errors.items.addElement(te);
		}
	}

}
