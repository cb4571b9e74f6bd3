/*
 * Parses the album data that ships with the app and checks its shape and decoding: five vectors,
 * with splash settings first and pictures last.
 */
package com.EvleRa.cdApp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.EvleRa.cdApp.dataholder.AboutData;
import com.EvleRa.cdApp.dataholder.PictureData;
import com.EvleRa.cdApp.dataholder.SplashScreenData;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtistDataParserTest {

	@Test
	public void parsesTheShippedAlbumInOrderWithEscapedUrlsLineBreaksAndUtf8() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ArrayList<Vector> result = new ArtistDataParser(activity).parser();

		assertEquals(5, result.size());
		SplashScreenData splash = (SplashScreenData) result.get(0).get(0);
		assertEquals("gallery", splash.getAppLayout());
		assertEquals("http://127.0.0.1:8642/", splash.getAlbum_url());
		// Slots 1 to 3 hold the very same vector object, so a change made through one of them
		// shows in the others.
		assertSame(result.get(1), result.get(2));
		assertSame(result.get(1), result.get(3));

		AboutData about = (AboutData) result.get(1).get(0);
		assertEquals("Ash Ren\u00e9e", about.getAboutArtistName());
		// The description must keep its line break, the URL its %20 and the name its é.
		assertEquals("Ten songs recorded live\nin one night.", about.getAboutDescription());
		assertEquals("http://127.0.0.1:8642/band%20photo.png", about.getAboutImageUrl());

		Vector pictures = result.get(4);
		assertEquals(3, pictures.size());
		assertEquals("http://127.0.0.1:8642/band%20photo.png", ((PictureData) pictures.get(1)).getImageUrl());
	}
}
