// Stand-in for the game's ad server and error-report server: a small HTTP server on 127.0.0.1 that
// answers from the files beside it (${base} in them becomes this server's own address), prints
// each request it gets and keeps them in a list.
package com.taltavik.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StubServer
{
	public static final String CONFIG_PATH = "/adManager/adapi2.php";
	public static final String AD_PATH = "/adManager/serverside/ad.php";
	public static final String REPORT_PATH = "/misc/reporterror.php";

	public static class Request
	{
		public final String method, path, query, body;

		Request(String method, String path, String query, String body)
		{
			this.method = method;
			this.path = path;
			this.query = query;
			this.body = body;
		}

		public String toString()
		{
			return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
		}
	}

	private static HttpServer server;
	private static final List<Request> requests = new ArrayList<Request>();

	/**
	 * Starts the server once, on a free port, and points the three server URL properties at it.
	 * Returns its base URL.
	 */
	public static synchronized String start() throws IOException
	{
		if (server == null)
		{
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", StubServer::handle);
			server.start();
		}
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("adserver.config.url", base + CONFIG_PATH);
		System.setProperty("adserver.ad.url", base + AD_PATH);
		System.setProperty("reports.url", base + REPORT_PATH);
		System.out.println("StubServer: listening at " + base);
		return base;
	}

	public static List<Request> requests()
	{
		synchronized (requests)
		{
			return new ArrayList<Request>(requests);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body);
		System.out.println("StubServer: " + request);
		synchronized (requests)
		{
			requests.add(request);
		}

		String file = null;
		if (path.equals(CONFIG_PATH)) file = "config.json";
		else if (path.equals(AD_PATH)) file = "ad.json";
		else if (path.equals("/ad.png")) file = "ad.png";

		byte[] reply = new byte[0];
		int status = 200;
		if (file != null)
		{
			try (InputStream in = StubServer.class.getResourceAsStream(file))
			{
				reply = in.readAllBytes();
			}
			if (file.endsWith(".json"))
			{
				InetSocketAddress local = exchange.getLocalAddress();
				String base = "http://" + local.getHostString() + ":" + local.getPort();
				reply = new String(reply, StandardCharsets.UTF_8).replace("${base}", base).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
			}
			else exchange.getResponseHeaders().set("Content-Type", "image/png");
		}
		else if (!path.equals(REPORT_PATH) && !path.equals("/beacon") && !path.equals("/click"))
			status = 404;

		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(reply);
		}
	}
}
