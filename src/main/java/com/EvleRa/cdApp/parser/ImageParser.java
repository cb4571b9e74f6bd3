/*
 * Downloads images in the background, saves each one as a PNG file and then tells
 * ArtistGalleryActivity which view the file belongs to. addImage queues one task per call on a
 * pool of five threads; each task streams the URL, decodes it to a bitmap, writes it to filePath
 * and finally posts a message through the activity's image handler.
 */
package com.EvleRa.cdApp.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.ralranix.fanapp.ash.ArtistGalleryActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.http.client.ClientProtocolException;

public class ImageParser {
	private Context mContext = null;
	private ScheduledExecutorService imageDownloaderService = null;
	
	public ImageParser(Context mContext) {
		super();
		this.mContext = mContext;
		// Up to five downloads run at once; later calls wait in the pool's queue.
		imageDownloaderService = Executors.newScheduledThreadPool(5);
	}

	public void addImage(String url, String filePath, int viewID){
		imageDownloaderService.execute(new Runnable() {
			@Override
			public void run() {
				InputStream imageS = null;
				FileOutputStream fos = null;
				try{ 
					imageS = new URL(url).openConnection().getInputStream();
					fos = new FileOutputStream(filePath);
					// PNG is lossless, so the quality of 100 has no effect; the file is written
					// whole before the streams close.
					Bitmap.createBitmap(BitmapFactory.decodeStream(imageS)).compress(Bitmap.CompressFormat.PNG, 100, fos);
				}catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{ 
					// Closed here so that a failed download releases its connection and file too.
					try{
						if(imageS != null) imageS.close();
						if(fos != null) fos.close();
					}catch (IOException e) {
						e.printStackTrace();
					}
					// Runs after success or failure alike, so the handler hears about every
					// request even when the file was not written.
					sendIntimation(viewID, filePath);
				}
			}
		});
	}

	/**
	 * what carries the view id and obj the file path; the context must be an
	 * ArtistGalleryActivity, and nothing is sent while its handler is null.
	 */
	private void sendIntimation(int viewID, String fileName){
		Message message = new Message();
		message.what = viewID;
		message.obj = fileName;
		if(((ArtistGalleryActivity)mContext).getImageHandler() != null)
			((ArtistGalleryActivity)mContext).getImageHandler().sendMessage(message);
	}
}
