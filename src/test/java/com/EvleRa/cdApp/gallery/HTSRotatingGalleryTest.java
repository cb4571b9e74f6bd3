/*
 * Checks the per-child transformation of HTSRotatingGallery. Alpha falls with the child's distance
 * from the gallery's middle, and the Y rotation it hands to its camera flips sign from one side to
 * the other.
 */
package com.EvleRa.cdApp.gallery;

import static org.junit.Assert.assertEquals;

import android.graphics.Camera;
import android.view.View;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HTSRotatingGalleryTest {

	/**
	 * Lays out a child 200 pixels square at the given left edge and asks the gallery for its
	 * static transformation, as drawing would.
	 */
	private static Transformation transformationAt(HTSRotatingGallery gallery, int childLeft) {
		View child = new View(RuntimeEnvironment.getApplication());
		child.setLayoutParams(new HTSRotatingGallery.LayoutParams(200, 200));
		child.layout(childLeft, 0, childLeft + 200, 200);
		Transformation t = new Transformation();
		gallery.getChildStaticTransformation(child, t);
		return t;
	}

	private static float alphaAt(HTSRotatingGallery gallery, int childLeft) {
		return transformationAt(gallery, childLeft).getAlpha();
	}

	@Test
	public void alphaIsFullAtTheCentreAndFallsWithTheAngleToNoneAtAFullWidth() {
		HTSRotatingGallery gallery = new HTSRotatingGallery(RuntimeEnvironment.getApplication());
		gallery.layout(0, 0, 600, 400);

		// The gallery is 600 wide, so its middle is at 300. A child at left 200 is centred there
		// and fully opaque, a child at left 300 is 100 off, and a child at left 400 is a full
		// child width off, where alpha reaches 0 and stays 0 further out.
		assertEquals(1f, alphaAt(gallery, 200), 0.001f);
		assertEquals(30f / 45, alphaAt(gallery, 300), 0.001f);
		assertEquals(0.5f, alphaAt(gallery, 333), 0.01f);
		assertEquals(0f, alphaAt(gallery, 400), 0.001f);
		assertEquals(0f, alphaAt(gallery, 550), 0.001f);
	}

	@Test
	public void childrenOffTheCentreTiltByTheirAngleOneWayOnTheLeftAndTheOtherOnTheRight() {
		HTSRotatingGallery gallery = new HTSRotatingGallery(RuntimeEnvironment.getApplication());
		gallery.layout(0, 0, 600, 400);
		// Robolectric's Camera does no maths, so the angle handed to it is what is checked.
		final List<Float> turns = new ArrayList<Float>();
		// Swaps in, by reflection, a camera that records each rotateY angle in call order.
		ReflectionHelpers.setField(gallery, "mCamera", new Camera() {
			@Override
			public void rotateY(float deg) {
				turns.add(deg);
			}
		});

		transformationAt(gallery, 100);
		transformationAt(gallery, 200);
		transformationAt(gallery, 300);
		// The child left of the middle turns by +45, the centred child by 0 and the child to the
		// right by -45.
		assertEquals(Arrays.asList(45f, 0f, -45f), turns);
	}
}
