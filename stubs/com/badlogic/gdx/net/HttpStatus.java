// Stand-in for libGDX (engine and renderer): HttpStatus, the status code of a response.
package com.badlogic.gdx.net;

public class HttpStatus
{
	public int a;

	public HttpStatus(int statusCode)
	{
		a = statusCode;
	}
}
