package com.EvleRa.cdApp.dataholder;

/**
 * Holds one picture of the pictures block read by ArtistDataParser.
 */
public class PictureData {
	/**
	 * Null until set; stored exactly as given, with no escaping here.
	 */
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * The parser replaces spaces with %20 before calling this.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
