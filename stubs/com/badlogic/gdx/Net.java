// Stand-in for libGDX (engine and renderer): Net (sendHttpRequest, openURI) and its request,
// response and listener types.
package com.badlogic.gdx;

import com.badlogic.gdx.net.HttpStatus;

public interface Net
{
	void sendHttpRequest(HttpRequest request, HttpResponseListener listener);

	boolean openURI(String uri);

	class HttpRequest
	{
		public String httpMethod;
		public String url;
		public String content;

		public HttpRequest(String httpMethod)
		{
			this.httpMethod = httpMethod;
		}
	}

	interface HttpResponse
	{
		HttpStatus getStatus();

		String getResultAsString();
	}

	interface HttpResponseListener
	{
		void handleHttpResponse(HttpResponse response);

		void failed(Throwable t);
	}
}
