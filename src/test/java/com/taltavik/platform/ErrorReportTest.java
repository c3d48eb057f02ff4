package com.taltavik.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.GameRun;
import com.taltavik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error-report job: a reported error reaches the report server as a POST; a non-200 reply is queued as an error. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest
{
	@Test
	public void reportedErrorReachesReportServer() throws Exception
	{
		// The server's request list lives on across tests, so only requests after this mark are
		// searched.
		int mark = StubServer.requests().size();
		GameRun run = GameRun.launch(false);
		run.until("game created", () -> GameManager.currentCanvas != null, 15000);

		PlatformService.reportError("ErrorReportTest", new Exception("boom"));
		StubServer.Request[] report = new StubServer.Request[1];
		// The body is key=value pairs joined by '&', so "=ErrorReportTest&" matches a whole value,
		// not part of one.
		run.until("error report", () -> (report[0] = StubServer.requests().stream().skip(mark)
				.filter(r -> r.path.equals(StubServer.REPORT_PATH) && r.body.contains("=ErrorReportTest&"))
				.findFirst().orElse(null)) != null, 15000);
		assertEquals("POST", report[0].method);
		assertTrue(report[0].body.contains("=java.lang.Exception: boom&"));
		// The trace starts at this method. The line number is left open, so edits above it do not
		// break the match.
		assertTrue(report[0].body.contains("=[com.taltavik.platform.ErrorReportTest.reportedErrorReachesReportServer(ErrorReportTest.java:"));
		run.stop();
	}

	@Test
	public void nonOkStatusIsQueuedAsError()
	{
		// Loads PlatformService first: its report thread looks at the queue as soon as it starts.
		PlatformService.sleepThread(200);
		new PostResponseListener().handleHttpResponse(new Net.HttpResponse()
		{
			public HttpStatus getStatus()
			{
				return new HttpStatus(500);
			}

			public String getResultAsString()
			{
				return "error page";
			}
		});
		assertTrue(PlatformService.responseReceived);
		// A non-200 reply leaves no lastResponse.
		assertNull(PlatformService.lastResponse);
		Object queued = PlatformService.errors.items.stream()
				.filter(e -> ((TaggedError) e).tag.equals("PlatformService->Invalid Status code:500")).findFirst().orElse(null);
		// Taken out again at once, so the report thread does not send it.
		assertTrue(PlatformService.errors.items.removeElement(queued));
	}
}
