package com.taltavik.platform;

import com.badlogic.gdx.Net;

final class GetResponseListener implements Net.HttpResponseListener
{

	/**
	 * Any status other than 200 ends the wait with lastResponse left at whatever it was, null when
	 * set by the caller.
	 */
	@Override
	public final void handleHttpResponse(Net.HttpResponse r)
	{
		int sc = -1;
		try
		{
			sc = r.b().a;
			if (sc == 200)
			{
				PlatformService.lastResponse = r.a();
				PlatformService.responseReceived = true;
			}
			else
			{
				PlatformService.responseReceived = true;
			}			
		}
		catch (Exception e)
		{
			Logger.logException("PlatformService->GetStringFromServerIN:" + sc, e);
			PlatformService.reportError("PlatformService->GetStringFromServerIN:" + sc, e);
			PlatformService.lastResponse = null;
			PlatformService.responseReceived = true;
		}

	}

	/**
	 * Called on failure; it only ends the caller's wait, leaving lastResponse null.
	 */
	@Override
	public final void a()
	{
		PlatformService.responseReceived = true;
	}

}
