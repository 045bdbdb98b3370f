/*
 * Holds one entry of a list of other apps: title, store link, icon, UUID, thumbnail and numeric
 * id, each exposed by a plain getter and setter. The KEY_ constants name the JSON fields that
 * MoreAppConverter reads to fill an instance.
 */
package com.cyrimex.dragonrise.model;

public class MoreApp extends BaseModel {
	private static final long serialVersionUID = -650250158048303017L;
	private String moreappTitle;
	private String moreappLink;
	private String moreappIcon;
	private String moreappUuid;
	private String moreappThumbnail;
	/**
	 * Starts at 0 and keeps that value unless setMoreappId is called; MoreAppConverter does not
	 * call it.
	 */
	private long moreappId = 0;

	/**
	 * These constants are public and not final, so the key each one names can change at runtime,
	 * and the converter reads whatever value is current.
	 */
	public static String KEY_MOREAPP_ID = "id";
	public static String KEY_MOREAPP_UUID = "uuid";
	public static String KEY_MOREAPP_TITLE = "title";
	public static String KEY_MOREAPP_THUMBNAIL = "thumbnail_landspace";
	public static String KEY_MOREAPP_LINK = "market_link_android";
	public static String KEY_MOREAPP_ICON = "logo";

	public String getMoreappTitle() {
		return moreappTitle;
	}

	public void setMoreappTitle(String moreappTitle) {
		this.moreappTitle = moreappTitle;
	}

	public String getMoreappLink() {
		return moreappLink;
	}

	public void setMoreappLink(String moreappLink) {
		this.moreappLink = moreappLink;
	}

	public String getMoreappIcon() {
		return moreappIcon;
	}

	public void setMoreappIcon(String moreappIcon) {
		this.moreappIcon = moreappIcon;
	}

	public String getMoreappUuid() {
		return moreappUuid;
	}

	public void setMoreappUuid(String moreappUuid) {
		this.moreappUuid = moreappUuid;
	}

	public String getMoreappThumbnail() {
		return moreappThumbnail;
	}

	public void setMoreappThumbnail(String moreappThumbnail) {
		this.moreappThumbnail = moreappThumbnail;
	}

	public long getMoreappId() {
		return moreappId;
	}

	public void setMoreappId(long moreappId) {
		this.moreappId = moreappId;
	}
}
