/*
 * Checks two Constants helpers under Robolectric: getResponseFromServer against a local JDK HTTP
 * server, and isOnline when there is no active network.
 */
package com.EvleRa.cdApp.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

	@Test
	public void responseIsTheWholeBodyWithAMultiByteCharacterAcrossTheFirstReadAndNullOnFailure() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 1023; i++)
			text.append('a');
		// 1023 one-byte letters put the two UTF-8 bytes of é at offsets 1023 and 1024, so a
		// 1024-byte read boundary falls inside the character; the text must still come back whole.
		text.append("\u00e9 and more after the first 1024 bytes");
		byte[] body = text.toString().getBytes(StandardCharsets.UTF_8);
		// Port 0 makes the system pick a free port, which getAddress then reports.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			assertEquals(text.toString(), Constants.getResponseFromServer("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		} finally {
			server.stop(0);
		}
		// A string that is not a URL must give null, not an exception.
		assertNull(Constants.getResponseFromServer("no url at all"));
	}

	@Test
	public void isOfflineWithNoActiveNetwork() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, isOnline has no connection to report.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Constants.isOnline(activity));
	}
}
