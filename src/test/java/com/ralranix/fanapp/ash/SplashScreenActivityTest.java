/*
 * Runs the splash screen under Robolectric and checks what it leaves behind: its background
 * picture, the start of TabHostActivity, and the album data copied into TabHostActivity's static
 * fields. A second test presses back during the splash and checks that the data still arrives but
 * no activity starts.
 */
package com.ralranix.fanapp.ash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Before
	public void clearAlbumData() {
		// The static data would otherwise carry over from earlier tests and make the polling below
		// end too early.
		TabHostActivity.arrayList = null;
		TabHostActivity.picturesVector = null;
	}

	@Test
	public void splashShowsItsPictureThenOpensTabHostWithTheAlbumData() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		BitmapDrawable background = (BitmapDrawable) splash.findViewById(R.id.splash_layout).getBackground();
		assertEquals(Color.rgb(20, 30, 90), background.getBitmap().getPixel(0, 0));

		Intent next = null;
		// The splash opens the next activity only after background work, so the main looper is
		// drained every 50 ms for up to 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("33", TabHostActivity.screenDataVector.get(0).getId());
		assertEquals("About the album", TabHostActivity.aboutDataVector.get(0).getAboutTitle());
		assertEquals(3, TabHostActivity.picturesVector.size());
	}

	@Test
	public void backKeyDuringTheSplashKeepsTabHostClosed() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		// picturesVector filling up shows that parsing finished even after back; the extra 300 ms
		// and the drain let any pending start of TabHostActivity happen before the check.
		for (long end = System.currentTimeMillis() + 10000; TabHostActivity.picturesVector == null && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, TabHostActivity.picturesVector.size());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
