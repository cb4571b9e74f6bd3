/*
 * A background thread parses the artist data into static TabHostActivity fields, waits two
 * seconds, then messages a main-thread Handler that opens TabHostActivity and finishes this
 * screen. The stillShown flag, cleared by the back key, stops both Handlers from acting once the
 * user has left.
 */
package com.ralranix.fanapp.ash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.EvleRa.cdApp.parser.ArtistDataParser;

/**
 * Shows the splash for about two seconds, reads the album data into TabHostActivity, then
 * opens TabHostActivity.
 */
public class SplashScreenActivity extends Activity {

	protected static final String TAG = "SplashScreenActivity";
	private LinearLayout linearLayout;
	/**
	 * Written and read only on the main thread, since both Handlers are built in field
	 * initializers and so bind to the main looper.
	 */
	private boolean stillShown=true;
	private Handler loadApp = new Handler() {
        @Override
        public void handleMessage(Message m)
        {
        	if(stillShown){
        		Intent i = new Intent(SplashScreenActivity.this,TabHostActivity.class);
        		startActivity(i);
        		finish();
        	}
        }
    };

    public Handler loadSplash = new Handler() {
        @Override
        public void handleMessage(Message m)
        {
        	if(stillShown)
        		linearLayout.setBackgroundResource(R.drawable.splash);
        }
    };

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		linearLayout = (LinearLayout) findViewById(R.id.splash_layout);
		// Posting the background change through the Handler applies it after onCreate returns, not
		// inline.
		loadSplash.sendMessage(loadSplash.obtainMessage());
		Thread  timer=new Thread(new Runnable()
        {
    		public void run()
            {
    		    try
                {
    		    	TabHostActivity.arrayList = new ArtistDataParser(SplashScreenActivity.this).parser();
    		    	// The sleep follows parsing, so the splash lasts at least the parse time plus
    		    	// two seconds.
    		    	Thread.sleep(2000);
    		    	
    		    	// Indexes 0, 1 and 4 of the parsed list go to three separate static fields.
    		    	TabHostActivity.screenDataVector	= TabHostActivity.arrayList.get(0);
    				TabHostActivity.aboutDataVector 	= TabHostActivity.arrayList.get(1);
    				TabHostActivity.picturesVector 		= TabHostActivity.arrayList.get(4);

                }
                catch(Exception e) {}
    		    
    		    // Sent from the worker thread so that startActivity and finish run on the main
    		    // thread.
    		    loadApp.sendMessage(loadApp.obtainMessage());
    		}
        });
    		
        timer.start();
        
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	stillShown=false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
