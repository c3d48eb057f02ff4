/*
 * Completes a POST started by PlatformService.requestServer, and every outcome sets
 * responseReceived to end the caller's polling. A 200 status stores the body in lastResponse. A
 * non-200 status or an exception nulls lastResponse, then logs and queues an error whose tag
 * carries the status code.
 */
package com.taltavik.platform;

import com.badlogic.gdx.Net;

final class PostResponseListener implements Net.HttpResponseListener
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
				Logger.logException("PlatformService->Invalid Status code:" + sc, new Exception());
				PlatformService.reportError("PlatformService->Invalid Status code:" + sc, new Exception());
				PlatformService.lastResponse = null;
				PlatformService.responseReceived = true;
			}
		}
		catch (Exception e)
		{
			Logger.logException("PlatformService->GetStringFromServerPostIN:" + sc, e);
			PlatformService.reportError("PlatformService->GetStringFromServerPostIN:" + sc, e);
			PlatformService.lastResponse = null;
			PlatformService.responseReceived = true;
		}

	}

	@Override
	public final void failed(Throwable t)
	{
		// Transport failures end the wait without logging or queuing anything, and lastResponse
		// keeps the null set before sending.
		PlatformService.responseReceived = true;
	}
}
