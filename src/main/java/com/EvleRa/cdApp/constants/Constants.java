package com.EvleRa.cdApp.constants;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class Constants {
	
	public static final String PREFERENCE_NAME = "Appytunes";
	public static final String PREFERENCE_COUNTER = "Counter";
	public static String TABFORTAB_API_KEY = "YOUR_TABFORTAB_API_KEY";
	
	/*
	 * Reads a String response from the server; blocks until the whole response is read
	 */
	
	public static String getResponseFromServer(String url)
	{
		// Stays null if the URL is malformed or any read fails, so callers can tell a failure from
		// an empty body.
		String result = null;
		InputStream input = null;
		try{
			input = new URL(url).openConnection().getInputStream(); 
			byte[] buffer= new byte[1024]; 
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int num = 0;
			while (true) {
				num= input.read(buffer); 
				if (num==-1)
					break; 
				bytes.write(buffer, 0, num); 
			}
			result = bytes.toString("UTF-8");
			} catch(Exception e){
			} finally{
				try{ if(input != null) input.close(); } catch(Exception e){}
			}
		return result;
	}
	/*
	 * Called from a UI context, this returns the state of Internet connection access. 
	 */
	public static boolean isOnline(Activity activity) {
		boolean retVal = false;
		ConnectivityManager cm =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, hence the null check before isConnected().
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			retVal = true;
		}
		return retVal;
	}

	/**
	 * Gets the width of the default display
	 * @return width in pixels
	 * */
	public static int getDisplayWidth(Activity activity) {
		Display d = activity.getWindowManager().getDefaultDisplay(); 
		return d.getWidth();
	}
}
