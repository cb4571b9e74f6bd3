/*
 * Drives the Pictures tab the way the app opens it, through TabHostActivity's tab intent. A local
 * HTTP server returns the bytes of drawable b only for the album picture's path and 404 for
 * anything else. Each test puts its own one-entry picture list into the static picturesVector
 * before the tab opens, because the activity reads that list in onCreate. The latch lets the
 * failure test wait until the server has answered.
 */
package com.ralranix.fanapp.ash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.EvleRa.cdApp.dataholder.PictureData;
import com.EvleRa.cdApp.gallery.HTSRotatingGallery;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArtistGalleryActivityTest {
	private HttpServer server;
	/**
	 * Counted down after every request, found or not, so a test can wait for the server's answer.
	 */
	private final CountDownLatch requested = new CountDownLatch(1);

	@Before
	public void startPictureServer() throws Exception {
		// The static list lives on across tests, so it is cleared before each one.
		TabHostActivity.picturesVector = null;
		byte[] png = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.b).readAllBytes();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// getPath returns the decoded path, so a request for /album%20picture.png matches this
			// name with a space.
			boolean found = exchange.getRequestURI().getPath().equals("/album picture.png");
			// A length of -1 sends a 404 with no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			try (OutputStream body = exchange.getResponseBody()) {
				if (found)
					body.write(png);
			}
			requested.countDown();
		});
		server.start();
	}

	@After
	public void stopPictureServer() {
		server.stop(0);
	}

	private ArtistGalleryActivity openPicturesTab() {
		TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		// Opens the gallery with the exact intent that the host's tab holds, and not one built by
		// hand.
		Intent tab = shadowOf(shadowOf(host.getTabHost()).getSpecByTag("pictures")).getContentAsIntent();
		assertEquals(ArtistGalleryActivity.class.getName(), tab.getComponent().getClassName());
		return Robolectric.buildActivity(ArtistGalleryActivity.class, tab).setup().get();
	}

	private static int colourOf(int drawableId) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(0, 0);
	}

	private void listPicture(String path) {
		PictureData picture = new PictureData();
		picture.setImageUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
		TabHostActivity.picturesVector = new Vector<PictureData>();
		TabHostActivity.picturesVector.add(picture);
	}

	@Test
	public void coverFlowOfThePicturesTabShowsEveryPictureFromTheMiddle() {
		ArtistGalleryActivity activity = openPicturesTab();
		HTSRotatingGallery gallery = (HTSRotatingGallery) activity.findViewById(R.id.gridView);

		assertEquals(ArtistGalleryActivity.drawables.length, gallery.getAdapter().getCount());
		// With 24 drawables the middle one, index 12, starts selected, and its centre pixel must
		// match that picture.
		assertEquals(ArtistGalleryActivity.drawables.length / 2, gallery.getSelectedItemPosition());
		ImageView middle = (ImageView) gallery.getSelectedView().findViewById(R.id.image_preview);
		assertEquals(colourOf(ArtistGalleryActivity.drawables[12]),
				((BitmapDrawable) middle.getDrawable()).getBitmap().getPixel(75, 75));
	}

	@Test
	public void tappingAPictureOpensTheViewerOnIt() {
		ArtistGalleryActivity activity = openPicturesTab();
		HTSRotatingGallery gallery = (HTSRotatingGallery) activity.findViewById(R.id.gridView);
		gallery.performItemClick(gallery.getSelectedView(), 5, 5);

		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreenViewActivity.class.getName(), viewer.getComponent().getClassName());
		assertArrayEquals(ArtistGalleryActivity.drawables, viewer.getIntArrayExtra("drawables"));
		assertEquals(5, viewer.getIntExtra("currentPosition", -1));
	}

	@Test
	public void downloadedPictureShowsAboveTheCoverFlow() throws Exception {
		listPicture("/album%20picture.png");
		ImageView shown = (ImageView) openPicturesTab().findViewById(R.id.imageView);

		// The download runs off the main thread, so the main looper is drained every 50 ms until
		// the picture shows up or 10 seconds pass.
		for (long end = System.currentTimeMillis() + 10000; shown.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals(colourOf(R.drawable.b), ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void failedDownloadLeavesThePictureEmpty() throws Exception {
		listPicture("/missing.png");
		ImageView shown = (ImageView) openPicturesTab().findViewById(R.id.imageView);

		// Waits for the 404 to go out, then allows time for a result to be posted before draining
		// the looper; the view must still have no drawable.
		requested.await(10, TimeUnit.SECONDS);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shown.getDrawable());
	}
}
