/*
 * Tests ConfigUpdateTask against a local HTTP server. Before each test a server is started on a
 * free loopback port, and its /config URL is written into the app's meta-data under
 * adbuddiz.config_url. send then sets the status and body the server will answer with, runs one
 * request and records the listener calls in heard. The server handler keeps the posted body so a
 * test can read the JSON the task sent.
 */
package com.purplebrain.adbuddiz.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateTaskTest
{
	private HttpServer server;
	private int status;
	private String reply;
	private String posted;
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void startServer() throws Exception
	{
		// Port 0 asks the system for any free port; the real port is read back from getAddress
		// when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/config", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			in.transferTo(body);
			posted = body.toString("UTF-8");
			byte[] bytes = reply.getBytes("UTF-8");
			// A length of -1 makes the HttpServer send no body, since 0 would mean a chunked body;
			// an empty reply such as the 200 with "" takes that path.
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/config");
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	private void pointAt(String url)
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("adbuddiz.config_url", url);
		AdBuddiz.setActivity(activity);
	}

	private void send(int code, String body) throws Exception
	{
		status = code;
		reply = body;
		// Cleared before each request so the assertions see only this call's listener events.
		heard.clear();
		ConfigUpdateTask task = new ConfigUpdateTask();
		task.setListener(new ConfigListener() {
			public void onResponse(int code, String body) { heard.add("response " + code + " " + body); }
			public void onConfigReceived(String config) { heard.add("config " + config); }
		});
		task.sendRequest();
	}

	@Test
	public void postsTheDeviceDetailsAndHandsBackTheConfig() throws Exception
	{
		send(200, "{\"ads\":true}");
		// A 200 with a body brings both calls, onResponse first and then onConfigReceived.
		assertEquals(Arrays.asList("response 200 {\"ads\":true}", "config {\"ads\":true}"), heard);
		JSONObject request = new JSONObject(posted);
		assertEquals("com.differencegames.ljthecarnivalgp", request.getString("p"));
		assertEquals("PORTRAIT", request.getString("or"));
		assertTrue(request.has("ai") && request.has("tm") && request.has("sv"));
	}

	@Test
	public void errorsEndWithoutAConfig() throws Exception
	{
		try {
			// A 503 makes sendRequest throw ServerException, but onResponse has already been
			// called by then.
			send(503, "busy");
			fail();
		} catch (ServerException expected) {
			assertEquals(Arrays.asList("response 503 busy"), heard);
		}
		// A 404 and an empty 200 both end without an exception and without onConfigReceived.
		send(404, "missing");
		assertEquals(Arrays.asList("response 404 missing"), heard);
		send(200, "");
		assertEquals(Arrays.asList("response 200 "), heard);

		// With the server stopped the connection is refused: the listener still gets code -1 and a
		// null body before ConnectException reaches the test.
		server.stop(0);
		try {
			send(200, "late");
			fail();
		} catch (ConnectException expected) {
			assertEquals(Arrays.asList("response -1 null"), heard);
		}
	}
}
