/*
 * Completes a GET started by PlatformService.getFromServer. Every outcome sets responseReceived so
 * that method's polling loop ends. Only a 200 status stores the body in lastResponse; other
 * statuses and failures leave the null set before sending, and an exception sets it to null again.
 */
package com.taltavik.platform;

import com.badlogic.gdx.Net;

final class GetResponseListener implements Net.HttpResponseListener
{

	@Override
	public final void handleHttpResponse(Net.HttpResponse r)
	{
		int sc = -1;
		try
		{
			sc = r.getStatus().statusCode;
			if (sc == 200)
			{
				PlatformService.lastResponse = r.getResultAsString();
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

	@Override
	public final void failed(Throwable t)
	{
		PlatformService.responseReceived = true;
	}

}
