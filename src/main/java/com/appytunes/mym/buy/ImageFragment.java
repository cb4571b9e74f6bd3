package com.appytunes.mym.buy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralranix.fanapp.ash.R;

/**
 * One page of FullScreenViewActivity: shows the picture of the drawable id it was made with.
 */
public class ImageFragment extends Fragment {
	private int drawableId;

	public ImageFragment(int drawableId) {
		this.drawableId = drawableId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.image_layout_for_imagefragment, container, false);
		((ImageView) view.findViewById(R.id.imgViewForImageFragment)).setImageResource(drawableId);
		return view;
	}
}
