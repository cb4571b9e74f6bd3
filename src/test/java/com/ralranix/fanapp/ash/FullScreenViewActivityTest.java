/*
 * Drives FullScreenViewActivity under Robolectric with the same extras the gallery sends. It
 * covers paging, the back button, sharing, the two save-dialog rows and the back key. Pictures are
 * compared by one pixel against the decoded drawable resource. Robolectric shadows record the
 * started intents, dialogs, toasts, content-resolver inserts and wallpaper.
 */
package com.ralranix.fanapp.ash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {
	private static final int[] drawables = ArtistGalleryActivity.drawables;

	/**
	 * Builds the same extras that ArtistGalleryActivity puts on its intent.
	 */
	private static FullScreenViewActivity openViewerOn(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
				.putExtra("drawables", drawables).putExtra("currentPosition", position);
		return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
	}

	private static int colourOf(int drawableId) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(0, 0);
	}

	private static ListView openSaveDialog(FullScreenViewActivity viewer) {
		viewer.findViewById(R.id.btnSave).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) dialog.findViewById(R.id.lvForSaveDialog);
		// Row 0 must be the wallpaper action and row 1 the gallery save, the positions that the
		// two dialog tests click.
		assertEquals("Set as Wallpaper", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvSaveCustomDialogRowTitle)).getText());
		assertEquals("Save in Gallery", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tvSaveCustomDialogRowTitle)).getText());
		return rows;
	}

	@Test
	public void pagesThroughThePicturesFromTheOneTapped() {
		FullScreenViewActivity viewer = openViewerOn(3);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		assertEquals(drawables.length, pager.getAdapter().getCount());
		assertEquals(3, pager.getCurrentItem());

		pager.setCurrentItem(4);
		// Lets the pager create and attach the fragment for the new page before its view is read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int position = 3; position <= 4; position++) {
			// The pager's fragments are found by the tag scheme of FragmentPagerAdapter, which
			// joins the pager id and the position.
			ImageView page = (ImageView) viewer.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView()
					.findViewById(R.id.imgViewForImageFragment);
			assertEquals(colourOf(drawables[position]), ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(0, 0));
		}
	}

	@Test
	public void backButtonClosesTheViewer() {
		FullScreenViewActivity viewer = openViewerOn(0);
		viewer.findViewById(R.id.back_btn).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void shareSendsTheShownPictureAsPng() throws Exception {
		FullScreenViewActivity viewer = openViewerOn(2);
		viewer.findViewById(R.id.buy_btn).performClick();

		// The share goes out wrapped in a chooser, so the SEND intent is read from its
		// EXTRA_INTENT.
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(colourOf(drawables[2]),
				BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(stream)).getPixel(0, 0));
	}

	@Test
	public void firstDialogRowSetsTheShownPictureAsWallpaper() {
		FullScreenViewActivity viewer = openViewerOn(6);
		openSaveDialog(viewer).performItemClick(null, 0, 0);

		// Wallpaper is set from the resource id of the shown picture, position 6.
		assertTrue(WallpaperManager.getInstance(viewer).hasResourceWallpaper(drawables[6]));
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void secondDialogRowSavesTheShownPictureInTheGallery() {
		FullScreenViewActivity viewer = openViewerOn(7);
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		// The image bytes are caught by registering a stream under id 1 of the images collection,
		// the Uri the test expects the insert to return.
		shadowOf(viewer.getContentResolver()).registerOutputStream(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
		openSaveDialog(viewer).performItemClick(null, 1, 1);

		ContentValues row = shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getContentValues();
		// The saved row's display name is expected to be Wallpaper1.
		assertEquals("Wallpaper1", row.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
		assertEquals(colourOf(drawables[7]),
				BitmapFactory.decodeStream(new ByteArrayInputStream(saved.toByteArray())).getPixel(0, 0));
		assertEquals("Image Saved in Gallery", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyAsksForTheSmartWallAdAndClosesTheViewer() {
		FullScreenViewActivity viewer = openViewerOn(0);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output, because the smart-wall ad request shows up only as printed
		// text.
		System.setOut(new PrintStream(printed, true));
		try {
			viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} finally {
			// Restored in finally so later tests print normally even if dispatch throws.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("smart-wall ad asked for"));
		assertTrue(viewer.isFinishing());
	}
}
