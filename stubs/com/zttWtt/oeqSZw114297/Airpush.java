/*
 * Stand-in for the Airpush ad SDK, which is not rebuilt here: it shows no ad and only prints
 * that a smart-wall ad was asked for.
 */
package com.zttWtt.oeqSZw114297;

import android.content.Context;

public class Airpush {

	public Airpush(Context context) {
	}

	public void startSmartWallAd() {
		System.out.println("Airpush stand-in: smart-wall ad asked for");
	}
}
