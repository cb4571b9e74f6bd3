/*
 * Holds the album-wide settings read from the top level of the album XML: status, splash, share,
 * buy and album URLs, album type, id, theme id, background and font colour, and app layout. Every
 * pair is a plain accessor with no validation or conversion, and all values are kept as strings.
 * ArtistDataParser creates one instance and sets each field when it meets the matching tag, so a
 * tag absent from the XML leaves its field at its starting value.
 */
package com.EvleRa.cdApp.dataholder;

public class SplashScreenData {
	private  String status;
	private  String splashUrl;
	private  String shareUrl;
	private  String id;
	private  String themeId;
	private  String themeBg;
	private  String themeColor;
	/**
	 * Unlike the other fields this starts empty rather than null, so getAppLayout returns a
	 * non-null string even when the XML has no app_layout tag.
	 */
	private  String appLayout="";
	private  String buy_url;
	private  String album_type;
	private  String album_url;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBuy_url() {
		return buy_url;
	}
	public void setBuy_url(String buy_url) {
		this.buy_url = buy_url;
	}
	public String getAlbum_type() {
		return album_type;
	}
	public void setAlbum_type(String album_type) {
		this.album_type = album_type;
	}
	public String getAlbum_url() {
		return album_url;
	}
	public void setAlbum_url(String album_url) {
		this.album_url = album_url;
	}
	public String getSplashUrl() {
		return splashUrl;
	}
	public void setSplashUrl(String splashUrl) {
		this.splashUrl = splashUrl;
	}
	public void setAppLayout(String appLayout) {
		this.appLayout = appLayout;
	}
	public String getAppLayout() {
		return appLayout;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}
	public String getThemeId() {
		return themeId;
	}
	public void setThemeBg(String themeBg) {
		this.themeBg = themeBg;
	}
	public String getThemeBg() {
		return themeBg;
	}
	public void setThemeColor(String themeColor) {
		this.themeColor = themeColor;
	}
	public String getThemeColor() {
		return themeColor;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getShareUrl() {
		return shareUrl;
	}
}
