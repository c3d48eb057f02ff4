// Stand-in for libGDX (engine and renderer): HttpStatus, the status code of a response.
package com.badlogic.gdx.net;

public class HttpStatus
{
	public int statusCode;

	public HttpStatus(int statusCode)
	{
		this.statusCode = statusCode;
	}
}
