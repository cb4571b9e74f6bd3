/*
 * Holds the five text values of one about entry: title, theme id, description, image URL and
 * artist name. Each is a plain getter and setter pair with no checks, so every field stays null
 * until set; ArtistDataParser fills one per about element, with spaces in the image URL already
 * replaced by %20.
 */
package com.EvleRa.cdApp.dataholder;

public class AboutData {
	private String aboutTitle;
	private String aboutThemeId;
	private String aboutDescription;
	private String aboutImageUrl;
	private String aboutArtistName;
	
	public String getAboutImageUrl() {
		return aboutImageUrl;
	}

	public void setAboutImageUrl(String aboutImageUrl) {
		this.aboutImageUrl = aboutImageUrl;
	}

	public String getAboutDescription() {
		return aboutDescription;
	}

	public void setAboutDescription(String aboutDescription) {
		this.aboutDescription = aboutDescription;
	}

	public String getAboutThemeId() {
		return aboutThemeId;
	}

	public void setAboutThemeId(String aboutThemeId) {
		this.aboutThemeId = aboutThemeId;
	}

	public String getAboutTitle() {
		return aboutTitle;
	}

	public void setAboutTitle(String aboutTitle) {
		this.aboutTitle = aboutTitle;
	}
	public String getAboutArtistName() {
		return aboutArtistName;
	}

	public void setAboutArtistName(String aboutArtistName) {
		this.aboutArtistName = aboutArtistName;
	}
}
