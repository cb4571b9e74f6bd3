/*
 * Launches the activities one after another, draining the main looper after each launch, and
 * prints a tree of each screen's views. The splash and the album picture are awaited by polling
 * with time limits, 10 and 5 seconds.
 */
package com.ralranix.fanapp.ash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/**
 * The start, not a test: does the host's part under Robolectric. It launches the app through the
 * manifest's launcher intent, lets the splash run its course, then starts each activity that the
 * app asks for, and prints what each screen holds. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest through the package manager, as a device
		// would resolve it.
		Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		Intent next = null;
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		TabHostActivity host = (TabHostActivity) launch(next);
		ShadowTabSpec tab = shadowOf(shadowOf(host.getTabHost()).getSpecByTag("pictures"));
		System.out.println("  tab: \"" + tab.getIndicatorLabel() + "\"");
		Activity gallery = launch(tab.getContentAsIntent());

		ImageView albumPicture = (ImageView) gallery.findViewById(R.id.imageView);
		for (long end = System.currentTimeMillis() + 5000; albumPicture.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle();
		System.out.println("-- after the album's pictures were fetched:");
		describe(gallery.findViewById(android.R.id.content), "  ");
	}

	private static Activity launch(Intent intent) throws Exception {
		// The activity class is loaded by name from the intent's component, so any intent the app
		// starts can be launched here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Drains posted work so the printed tree shows the screen after its first round of
		// messages.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + type.getName());
		describe(activity.findViewById(android.R.id.content), "  ");
		return activity;
	}

	private static void describe(View view, String indent) {
		String name = view.getClass().getSimpleName();
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			// The selected position is printed from 1, so the middle of 24 pictures shows as
			// number 13.
			System.out.println(indent + name + ": " + list.getCount() + " pictures, showing number " + (list.getSelectedItemPosition() + 1));
		} else if (view instanceof TextView) {
			System.out.println(indent + name + ": \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ImageView) {
			System.out.println(indent + name + ": " + (((ImageView) view).getDrawable() == null ? "no picture" : "a picture"));
		} else if (view.getBackground() instanceof BitmapDrawable) {
			System.out.println(indent + name + ": background picture");
		}
		// Adapter views are printed as a count only, and their children are not walked.
		if (view instanceof ViewGroup && !(view instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
