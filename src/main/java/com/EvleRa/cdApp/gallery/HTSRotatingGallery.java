/*
 * Shows a fixed set of caller-supplied views as a cover-flow gallery whose items turn about the
 * vertical axis as they move away from the centre. Views passed to addView are only queued in a
 * list; populate then installs a private adapter that serves those same views, sizes them with the
 * stored child layout parameters and loads a 150x150 bitmap into each one's image_preview. During
 * layout the Gallery asks getChildStaticTransformation for each child, which measures its distance
 * from the centre cached by onSizeChanged and passes an angle to transformRelativeView to build
 * the 3D matrix and alpha. Call setChildrenLayoutParams, then addView for each item, then
 * populate.
 */
package com.EvleRa.cdApp.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;

import com.ralranix.fanapp.ash.ArtistGalleryActivity;
import com.ralranix.fanapp.ash.R;

import java.util.ArrayList;

public class HTSRotatingGallery extends Gallery {
    /**
     * Used twice: as the pixel margin that narrows the inside band in
     * getChildStaticTransformation, and as the numerator of the alpha in transformRelativeView.
     */
    final private int  DELTA = 30;
    /**
     * Horizontal centre of the content area, refreshed in onSizeChanged; every child is compared
     * against it when its transformation is built.
     */
    private int mCoverflowCenter;
    Context mContext;
    private Camera       mCamera = new Camera();
    private int          mMaxRotationAngle = 90;
    /**
     * Added to the camera's z translation and reduced by 5 per degree of rotation, so an unrotated
     * child gets the full offset.
     */
    private int          mMaxZoom = -160;
    /**
     * Views handed to addView, in order; an adapter position indexes both this list and
     * ArtistGalleryActivity.drawables.
     */
    private ArrayList<View> listOfChildren = new ArrayList<View>();
    private int CHILDREN_WIDTH = LayoutParams.WRAP_CONTENT;
    private int CHILDREN_HEIGHT = LayoutParams.WRAP_CONTENT;

    public HTSRotatingGallery(Context context) {
        super(context);
        // Negative spacing makes neighbouring items overlap by 45 pixels.
        this.setSpacing(-45);
        listOfChildren.clear();
        mContext = context;
    }

    public HTSRotatingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSpacing(-45);
        listOfChildren.clear();
        mContext = context;
    }

    public HTSRotatingGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setSpacing(-45);
        listOfChildren.clear();
        mContext = context;
    }
    
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached before the superclass handles the change, so transformations computed in the
        // following layout use the new width.
        mCoverflowCenter = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {

        final int childCenter = getCenterOfView(child);
        final int childWidth = child.getWidth();
        int rotationAngle = 0;

        // Cleared so nothing left in t carries over into this child's matrix.
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        if (childCenter == mCoverflowCenter) {
            transformRelativeView(child, t, 0, false);
        } else {
            // Example: centre 300, child centre 200, width 150 gives (100 / 150) * 90 = 60
            // degrees; a child further off is clamped to plus or minus 90.
            rotationAngle = (int) (((float) (mCoverflowCenter - childCenter) / childWidth) * mMaxRotationAngle);
            if (Math.abs(rotationAngle) > mMaxRotationAngle) {
                rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle : mMaxRotationAngle;
            }
            // With width 150 a child counts as outside when its centre is below 180 or above 420,
            // so the centre-200 child stays inside.
            if( childCenter < mCoverflowCenter-child.getWidth() + DELTA || childCenter > mCoverflowCenter+child.getWidth() - DELTA ){
                transformRelativeView(child, t, rotationAngle, true);
            } else {
                transformRelativeView(child, t, rotationAngle, false);
            }
        }
        
        return true;
    }
    
    /**
     * Builds the child's matrix and alpha with the shared camera, saving and restoring its state
     * so one child's translations and rotation don't carry into the next.
     */
    private void transformRelativeView(View aChild,
    		Transformation aTransformation,
    		int aRotationAngle, boolean isOutside) {


    	mCamera.save();

    	final Matrix imageMatrix = aTransformation.getMatrix();
    	final int height = aChild.getLayoutParams().height;
    	final int width = aChild.getLayoutParams().width;
    	final int rotationAngle = Math.abs(aRotationAngle);

    	// Base z offset of 90, or 290 for children outside the central band, pushing them further
    	// back.
    	float value = 90;
    	if( isOutside ){
    		value += 200;
    	}

    	mCamera.translate(0.0f, 0.0f, value);
    	if (rotationAngle < mMaxRotationAngle) {
    		// For 60 degrees: -160 + 300 = 140, so an inside child ends at z 230; alpha is 30 / 60
    		// = 0.5, and the zero guard gives an unrotated child alpha 1 instead of dividing by
    		// zero.
    		float zoomAmount = mMaxZoom + rotationAngle * 5;
    		mCamera.translate(0.0f, 0.0f, zoomAmount);
    		aTransformation.setAlpha((float) DELTA / (rotationAngle == 0 ? DELTA : rotationAngle));
    	}else
    		aTransformation.setAlpha(0);
    	mCamera.rotateY(aRotationAngle);
    	mCamera.getMatrix(imageMatrix);
    	// Shifting by half the layout-param size before and after the camera matrix makes the
    	// rotation pivot on the child's centre instead of its top-left corner.
    	imageMatrix.preTranslate(-(width / 2), -(height / 2));
    	imageMatrix.postTranslate((width / 2), (height / 2));
    	mCamera.restore();
    }
    
    
    private int getCenterOfCoverflow() {
        // Example: width 600 with left padding 20 and right padding 40 gives (600 - 20 - 40) / 2 +
        // 20 = 290.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private static int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }
    /**
     * Must be called before populate, because the adapter copies these values into its
     * LayoutParams when it is constructed.
     */
    public void setChildrenLayoutParams(int width, int height){
    	CHILDREN_WIDTH = width;
    	CHILDREN_HEIGHT = height;
    }
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Ignored; the adapter is set by populate()
    }
    
    @Override
    public void addView(View aView){ 
    	listOfChildren.add(aView);
    }
    
    public void populate(){
        super.setAdapter(new SampleCustomGalleryAdapter());
        // Starts on the middle item, e.g. index 2 of 5 or 3 of 6.
        setSelection(listOfChildren.size()/2);
    }
    
    private class SampleCustomGalleryAdapter extends BaseAdapter {

    	/**
    	 * Built once per adapter, so every child shares this LayoutParams instance.
    	 */
    	private LayoutParams lp = new LayoutParams(CHILDREN_WIDTH, CHILDREN_HEIGHT);
    	
        @Override
        public int getCount() {
            return listOfChildren.size();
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
        	// Ignores convertView and returns the queued view for this position, so each item
        	// keeps its own view.
        	View view = listOfChildren.get(position);
        	view.setLayoutParams(lp);
        	ImageView imageView = (ImageView) view.findViewById(R.id.image_preview);
            
        	try{
            	BitmapFactory.Options options = new BitmapFactory.Options();
            	options.inPurgeable = false;
            	// Decodes and scales the position's drawable on every call; drawables needs at
            	// least as many entries as the list.
            	Bitmap bm = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), ArtistGalleryActivity.drawables[position], options), 150, 150, true);
		        imageView.setImageBitmap(bm);
        	}catch(Throwable t){
        		t.printStackTrace();
        	}
            return view;
        }        
    }
   
    /*
     * Slows down flings to a fifth of their velocity.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX * 0.2f, velocityY * 0.2f);
    }
}
