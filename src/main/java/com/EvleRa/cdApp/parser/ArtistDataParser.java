/*
 * Parses the bundled asset albumInformation.xml into the value objects the app uses. The file is
 * read whole into a string and walked with a pull parser: top-level tags fill one
 * SplashScreenData, each about block becomes an AboutData, and a pictures block becomes a vector
 * of PictureData. The returned ArrayList is positional: slot 0 holds the one-element splash
 * vector, slots 1 to 3 hold the same about vector, and slot 4 holds the pictures vector, which is
 * null when the XML has no pictures tag.
 */
package com.EvleRa.cdApp.parser;

import android.app.Activity;
import android.util.Xml;

import com.EvleRa.cdApp.dataholder.AboutData;
import com.EvleRa.cdApp.dataholder.PictureData;
import com.EvleRa.cdApp.dataholder.SplashScreenData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

public class ArtistDataParser {
	private static final String TAG = "ArtistDataParser";
	private PictureData pictureData =  null;
	/**
	 * Results accumulate in these fields, so an instance parses once; calling parser again appends
	 * to the same collections.
	 */
	private SplashScreenData screenData = new SplashScreenData();
	private ArrayList<Vector> arrayList = new ArrayList<Vector>();
	private Vector<AboutData> aboutDataVector = new Vector<AboutData>();
	private Vector<SplashScreenData> screenDataVector = new Vector<SplashScreenData>();
	private Vector<PictureData> picturesVector = null;
	private Activity activity;

	public ArtistDataParser(Activity activity) {
		this.activity=activity;
	}
	public ArrayList<Vector> parser(){
		try {
			XmlPullParser parser = Xml.newPullParser();  
			StringBuilder builder = new StringBuilder();
			BufferedReader dis = new BufferedReader(new InputStreamReader(activity.getAssets().open("albumInformation.xml"), "UTF-8"));
			String line;
			while((line = dis.readLine()) != null){
				builder.append(line).append('\n');
			}
			dis.close();
			parser.setInput(new StringReader(builder.toString()));
			// next is called before the first check, so START_DOCUMENT is skipped; each pass
			// through the switch then moves on one event.
			while (parser.next() != XmlPullParser.END_DOCUMENT) { 
				switch (parser.getEventType()) { 
				case XmlPullParser.START_TAG: 
					// Each branch steps one event past the start tag and reads the text found
					// there.
					if (parser.getName().equals("album_splash_url")){
						parser.next();
						screenData.setSplashUrl(parser.getText());
					}else if (parser.getName().equals("status")){
						parser.next();
						screenData.setStatus(parser.getText());
					}else if (parser.getName().equals("share_url")){
						parser.next();
						screenData.setShareUrl(parser.getText());
					} else if (parser.getName().equals("id")){
						parser.next();
						screenData.setId(parser.getText());
					} else if (parser.getName().equals("app_layout")){
						parser.next();
						screenData.setAppLayout(parser.getText());
					} else if (parser.getName().equals("android_buy_url")){
						parser.next();	
						screenData.setBuy_url(parser.getText());
					} else if (parser.getName().equals("album_type")){
						parser.next();
						screenData.setAlbum_type(parser.getText());
					} else if (parser.getName().equals("album_URL")){
						parser.next();	
						screenData.setAlbum_url(parser.getText());
					} else if (parser.getName().equals("theme_id")){
						parser.next();
						screenData.setThemeId(parser.getText());
					} else if (parser.getName().equals("theme_font_color")){
						parser.next();		
						screenData.setThemeColor(parser.getText());
					} else if (parser.getName().equals("theme_bg_URL")){
						parser.next();
						screenData.setThemeBg(parser.getText());
					} else if(parser.getName().equals("about"))	{
						// The loop below consumes events itself up to the next event named about,
						// normally the closing tag, so the outer switch never sees the tags
						// inside.
						parser.next();
						String tagname = parser.getName();
						AboutData aboutData = new AboutData();
						// Read until the closing "about" tag
						while (!"about".equals(tagname))  {
							switch (parser.getEventType())  {
							case XmlPullParser.START_TAG:
								if(parser.getName().equals("title")) {
									parser.next();	
									aboutData.setAboutTitle(parser.getText());
								} else if (parser.getName().equals("about_image_url")) {
									parser.next();
									String imageURL = parser.getText().replaceAll(" ", "%20");
									aboutData.setAboutImageUrl(imageURL);
								} else if (parser.getName().equals("artist_name"))
								{
									parser.next();
									aboutData.setAboutArtistName(parser.getText());
								} else if (parser.getName().equals("description")) {
									parser.next();
									aboutData.setAboutDescription(parser.getText());
								} else if(parser.getName().equals("theme_id")){
									parser.next();
									aboutData.setAboutThemeId(parser.getText());
								}
								break;
							default :break;
							} 
							parser.next();
							tagname = parser.getName();
							// Text events have no name; the placeholder keeps the equals test off
							// a null reference.
							if( tagname == null ) tagname = "no_tag";
							if(tagname.equals("about"))  {
								// One AboutData per about block; each further block appends
								// another entry.
								aboutDataVector.add(aboutData);
								break; 
							} 
						}
					}else if (parser.getName().equals("artist")){

					} else if (parser.getName().equals("song")){
					}else if(parser.getName().equals("pictures")){ 
						// A fresh vector per pictures tag, so only the last pictures block reaches
						// the result.
						picturesVector = new Vector<PictureData>();
						parser.next();
						String tagname = parser.getName();
						// Walks events until one named pictures, the closing tag; each image_url
						// start tag adds one PictureData and other events are passed over.
						while(true){
							if("pictures".equals(tagname)) break;
							pictureData = new PictureData();
							if ((parser.getEventType() == XmlPullParser.START_TAG) && (parser.getName().equals("image_url"))){
								parser.next(); 
								// Spaces become %20 so the value can be used as a URL; other
								// characters are left as they are.
								String imageURL = parser.getText().replaceAll(" ", "%20"); 
								pictureData.setImageUrl(imageURL);	
								picturesVector.addElement(pictureData); 
							}
							parser.next();
							tagname = parser.getName();
						} //while loop ends here
					}
						break;
					default:
						break;
				}

			} 
			screenDataVector.add(screenData);
			arrayList.add(screenDataVector);
			// Slots 1 to 3 share one vector object, so a change made through any of them shows in
			// all.
			arrayList.add(aboutDataVector);
			arrayList.add(aboutDataVector);
			arrayList.add(aboutDataVector);
			arrayList.add(picturesVector);
		} catch (Exception e){
			// On any failure the list filled so far is returned, possibly empty, instead of an
			// exception.
			e.printStackTrace();
		}	
		return arrayList;
	}
}
