/*
 * Shows a cover-flow of the pictures in drawables and, when online with a picture list present,
 * starts downloading the album's pictures. onCreate gives the gallery one inflated child per
 * drawables entry, and a tap sends the whole array and the tapped position to
 * FullScreenViewActivity. Download results arrive at imageHandler as messages that carry a file
 * path and a view id, and getImageHandler gives other code access to that handler.
 */
package com.ralranix.fanapp.ash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.EvleRa.cdApp.constants.Constants;
import com.EvleRa.cdApp.gallery.HTSRotatingGallery;
import com.EvleRa.cdApp.parser.ImageParser;

import java.io.File;

/**
 * The Pictures tab: a cover-flow of the bundled pictures, and above it the album's pictures as
 * they are downloaded.
 */
public class ArtistGalleryActivity extends Activity {

	/**
	 * Passed whole to FullScreenViewActivity in the intent, so the order here is also the paging
	 * order there.
	 */
	public static int[] drawables = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
			R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
			R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p,
			R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v,
			R.drawable.w, R.drawable.x };

	/**
	 * Shows the file named by a message in the view whose id is the message's what; a file that
	 * does not decode leaves the view as it was.
	 */
	private Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			// Runs on the thread that created the activity, which is why it may touch the view;
			// decodeFile gives null for a file it cannot read or decode.
			Bitmap bm = BitmapFactory.decodeFile((String) m.obj);
			if (bm != null)
				((ImageView) findViewById(m.what)).setImageBitmap(bm);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotation_gallery);

		HTSRotatingGallery gallery = (HTSRotatingGallery) findViewById(R.id.gridView);
		for (int i = 0; i < drawables.length; i++)
			gallery.addView(View.inflate(this, R.layout.picture_content_layout, null));
		// Each child is a square half the display width across, e.g. 540 by 540 on a screen 1080
		// pixels wide.
		int size = Constants.getDisplayWidth(this) / 2;
		gallery.setChildrenLayoutParams(size, size);
		gallery.populate();
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ArtistGalleryActivity.this, FullScreenViewActivity.class);
				intent.putExtra("drawables", drawables);
				intent.putExtra("currentPosition", position);
				startActivity(intent);
			}
		});

		// Each picture gets its own cache file (picture0.png, picture1.png and so on), but every
		// one targets R.id.imageView, so the last message handled decides what stays shown.
		if (Constants.isOnline(this) && TabHostActivity.picturesVector != null) {
			ImageParser imageParser = new ImageParser(this);
			for (int i = 0; i < TabHostActivity.picturesVector.size(); i++)
				imageParser.addImage(TabHostActivity.picturesVector.get(i).getImageUrl(),
						new File(getCacheDir(), "picture" + i + ".png").getPath(), R.id.imageView);
		}
	}

	public Handler getImageHandler() {
		return imageHandler;
	}
}
