// Stand-in for libGDX (engine and renderer): Net (sendHttpRequest, openURI) and its request,
// response and listener types.
package com.badlogic.gdx;

import com.badlogic.gdx.net.HttpStatus;

public interface Net
{
	void a(HttpRequest request, HttpResponseListener listener);

	boolean a(String uri);

	class HttpRequest
	{
		public String a;
		public String b;
		public String e;

		public HttpRequest(String httpMethod)
		{
			a = httpMethod;
		}
	}

	interface HttpResponse
	{
		HttpStatus b();

		String a();
	}

	interface HttpResponseListener
	{
		void handleHttpResponse(HttpResponse response);

		void a();
	}
}
