/*
 * Shows a swipeable full-screen pager of drawable resources whose ids and start position arrive in
 * the launching intent. Back, share and save buttons all act on the pager's current item, used as
 * an index into that id array. Save opens a two-row list dialog that either sets the image as
 * wallpaper or decodes it and inserts it into the device's image store. The id array and start
 * position are static so the static pager adapter can read them, which means onCreate must fill
 * them before the adapter is created and attached.
 */
package com.ralranix.fanapp.ash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appytunes.mym.buy.ImageFragment;
import com.zttWtt.oeqSZw114297.Airpush;

import java.io.IOException;
import java.io.InputStream;

public class FullScreenViewActivity extends FragmentActivity implements
		View.OnClickListener {
	private Button backBtn;
	private MyAdapter mAdapter;
	private ViewPager mPager;
	private Button shareBtn;
	/**
	 * Resource id from the "ImageId" extra, defaulting to 0; only the wallpaper dialog built in
	 * onCreateDialog reads it, not the pager.
	 */
	private int imageId = 0;
	/**
	 * Static because MyAdapter is a static nested class and cannot reach instance fields; the next
	 * launch of this activity overwrites both.
	 */
	private static int currentPosition;
	private static int[] drawableIds;
	private TextView topbar;
	private Button btnSave;
	private static final int DIALOG_WALLPAPER_MESSAGE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen_preview);
		imageId = getIntent().getIntExtra("ImageId", 0);
		backBtn = (Button) findViewById(R.id.back_btn);
		shareBtn = (Button) findViewById(R.id.buy_btn);
		topbar = (TextView) findViewById(R.id.topbar);
		backBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		// The typeface comes from a static field on TabHostActivity, so that activity must have
		// set it before this one opens.
		topbar.setTypeface(TabHostActivity.fraHeavy);
		shareBtn.setTypeface(TabHostActivity.fraHeavy);
		backBtn.setTypeface(TabHostActivity.fraHeavy);

	    currentPosition = getIntent().getIntExtra("currentPosition",0);
	    System.out.println("currentPosition :"+currentPosition);
		// getExtras() is null when the intent carries no extras, and a null array would fail later
		// in MyAdapter.getCount, so callers must always pass "drawables".
		drawableIds = getIntent().getExtras().getIntArray("drawables");
		
		 System.out.println("drawables :"+drawableIds);
		mAdapter = new MyAdapter(getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// Called after setAdapter so the pager has a count to check against; a position past the
		// last index is clamped to the last page.
		mPager.setCurrentItem(currentPosition);
		
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);
	}

	protected void onResume() {
		super.onResume();
		TabHostActivity.pauseFlag = true;
		
	};
	

	protected void onPause() {
		super.onPause();
	};

	public void onClick(View v) {
		// Read once per click; the save dialog's listener captures this value, so it acts on the
		// page that was showing when Save was tapped.
		int currentItemPosition = mPager.getCurrentItem();
		
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.buy_btn:
			System.out.println("-----------currentItemPosition :"+currentItemPosition);
			// The resource id is appended in decimal after a fixed authority, for example id
			// 2130837509 gives a path ending in "/2130837509".
			String path = "android.resource://com.EvleRa.cdApps.Buy.launcherActivity.albumId_33/" + drawableIds[currentItemPosition];
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			Uri screenshotUri = Uri.parse(path);
			System.out.println("--------path :"+path);
			System.out.println("--------screenshotUri :"+screenshotUri);
			// The MIME type is fixed to PNG whatever format the drawable has.
			sharingIntent.setType("image/png");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		    startActivity(Intent.createChooser(sharingIntent, "Share image using"));
		    System.out.println("=========================================after share image");
			break;

		case R.id.btnSave:
				// A new dialog is built on every tap; its row order comes from
				// MyAdapterForSaveCustomDialog and must match the cases below.
				final Dialog dialog = new Dialog(FullScreenViewActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setContentView(R.layout.save_custom_dialog);
				ListView lvSaveCustomDialog = (ListView) dialog
						.findViewById(R.id.lvForSaveDialog);

				lvSaveCustomDialog
						.setAdapter(new MyAdapterForSaveCustomDialog());

				lvSaveCustomDialog
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								System.out
										.println("-----------------setOnItemClickListener");
								switch (position) {
								
								// Position 0 is the "Set as Wallpaper" row.
								case 0:
									System.out.println("==============");
									dialog.dismiss();
									WallpaperManager wallpaperManager = WallpaperManager
											.getInstance(FullScreenViewActivity.this);
									try {
										// setResource reads the drawable's raw bytes; an
										// IOException leaves the wallpaper unchanged and shows
										// "Error" instead of the success toast.
										wallpaperManager
												.setResource(drawableIds[currentItemPosition]);
										Toast.makeText(
												FullScreenViewActivity.this
														.getBaseContext(),
												"Wallpaper Set",
												Toast.LENGTH_SHORT).show();
									} catch (IOException e) {
										Toast.makeText(
												FullScreenViewActivity.this
														.getBaseContext(),
												"Error", Toast.LENGTH_SHORT)
												.show();
										e.printStackTrace();
									}
									System.out.println("==============");
									dialog.dismiss();
									break;
								// Position 1 is the "Save in Gallery" row.
								case 1:
									System.out
											.println("==============Image Saved In Gallary");
									dialog.dismiss();
									
									// openRawResource gives the encoded image file, which is
									// decoded to a Bitmap; the stream is closed straight after,
									// since the Bitmap no longer needs it.
									InputStream inps = getResources().openRawResource(drawableIds[currentItemPosition]);
									Bitmap bmp = BitmapFactory.decodeStream(inps);
									try {
										inps.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									// Each save inserts a new entry titled "Wallpaper1", so saving
									// the same image twice gives two entries.
									MediaStore.Images.Media.insertImage(
											getContentResolver(), bmp,
											"Wallpaper1", "Description");

									Toast.makeText(
											FullScreenViewActivity.this
													.getBaseContext(),
											"Image Saved in Gallery",
											Toast.LENGTH_SHORT).show();
									System.out
											.println("==============Image Saved in Gallary");
									dialog.dismiss();
									break;

								default:
									break;
								}
							}
						});
				dialog.show();

			break;

		}
		
	}

	/**
	 * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
	 * for a position that has no fragment yet.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return drawableIds.length;
		}

		@Override
		public Fragment getItem(int position) {
			// The null branch covers positions past the array's end, which the pager does not
			// request while getCount equals the array length.
			return position < drawableIds.length ? new ImageFragment(
					drawableIds[position]) : null;
		}

	}

	/**
	 * Called by the framework the first time showDialog is used with an id; any id other than
	 * DIALOG_WALLPAPER_MESSAGE returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WALLPAPER_MESSAGE:

			dialog = new AlertDialog.Builder(this)
					.setTitle("Set as wallpaper")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									WallpaperManager wallpaperManager = WallpaperManager
											.getInstance(FullScreenViewActivity.this);
									try {
										// Uses imageId rather than the current page; the activity
										// finishes only on success and stays open after an
										// IOException.
										wallpaperManager.setResource(imageId);
										finish();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 fires this only on the first press event, not on repeats while the
		// key is held; super still runs, so Back still leaves the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			System.out.println("===============================Airpush");
			Airpush airpush = new Airpush(getApplicationContext());

			airpush.startSmartWallAd();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Non-static so getView can inflate rows with the enclosing activity as context.
	 */
	public class MyAdapterForSaveCustomDialog extends BaseAdapter {

		/**
		 * Parallel arrays indexed by row position; getCount uses iconsIds, so rowTitles must be at
		 * least as long.
		 */
		int[] iconsIds = { R.drawable.wallpaper_row_icon,
				R.drawable.save_row_icon };
		String[] rowTitles = { "Set as Wallpaper", "Save in Gallery" };

		@Override
		public int getCount() {
			return iconsIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call and convertView is ignored; with two rows the
			// cost is small.
			View row = View.inflate(FullScreenViewActivity.this,
					R.layout.save_custom_dialog_row, null);

			TextView tv = (TextView) row
					.findViewById(R.id.tvSaveCustomDialogRowTitle);
			tv.setText(rowTitles[position]);
			ImageButton imgBtn = (ImageButton) row
					.findViewById(R.id.imgBtnSaveDialogRowIcon);
			imgBtn.setBackgroundResource(iconsIds[position]);

			// ImageButton is focusable by default and would take the row's clicks, so both
			// children are made non-focusable to let the ListView's item click listener fire.
			tv.setFocusable(false);
			imgBtn.setFocusable(false);

			return row;
		}
	}

}
