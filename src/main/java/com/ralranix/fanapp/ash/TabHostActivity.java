/*
 * Keeps the album data in static fields that other activities read directly. The values therefore
 * outlive any one instance, and tests must reset them by hand. onCreate sets the bold typeface and
 * adds a single tab.
 */
package com.ralranix.fanapp.ash;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TabHost;

import com.EvleRa.cdApp.dataholder.AboutData;
import com.EvleRa.cdApp.dataholder.PictureData;
import com.EvleRa.cdApp.dataholder.SplashScreenData;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds the album data that the splash copies in, and shows the Pictures tab.
 */
public class TabHostActivity extends TabActivity {

	/**
	 * Raw vectors of mixed types, in the order the parser returns them.
	 */
	public static ArrayList<Vector> arrayList;
	public static Vector<SplashScreenData> screenDataVector;
	public static Vector<AboutData> aboutDataVector;
	public static Vector<PictureData> picturesVector;
	public static Typeface fraHeavy;
	public static boolean pauseFlag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fraHeavy = Typeface.DEFAULT_BOLD;

		TabHost tabHost = getTabHost();
		// Tests and StartApp find this tab by its tag, "pictures", and read its content intent
		// from it.
		tabHost.addTab(tabHost.newTabSpec("pictures")
				.setIndicator(getString(R.string.pictureText))
				.setContent(new Intent(this, ArtistGalleryActivity.class)));
	}
}
