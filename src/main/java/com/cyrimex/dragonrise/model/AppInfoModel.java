/*
 * Plain data holder for app settings: five string values and one nested ExtraConfigModel. Each is
 * read and written only through its getter and setter, with no checks or conversion. Every value,
 * including is_review, is kept as text, so callers compare the raw string.
 */
package com.cyrimex.dragonrise.model;

public class AppInfoModel {
	private String admob_interstitial;
	private String admob_banner;
	private String enable_owner_ads;
	private String google_analytics;
	private String is_review;
	/**
	 * Nested object that stays null until setExtra_config is called, so callers must check it
	 * before reading its fields.
	 */
	private ExtraConfigModel extra_config;

	

	public String getAdmob_banner() {
		return admob_banner;
	}

	public void setAdmob_banner(String admob_banner) {
		this.admob_banner = admob_banner;
	}

	public String getAdmob_interstitial() {
		return admob_interstitial;
	}

	public void setAdmob_interstitial(String admob_interstitial) {
		this.admob_interstitial = admob_interstitial;
	}

	public String getEnable_owner_ads() {
		return enable_owner_ads;
	}

	public void setEnable_owner_ads(String enable_owner_ads) {
		this.enable_owner_ads = enable_owner_ads;
	}

	public String getGoogle_analytics() {
		return google_analytics;
	}

	public void setGoogle_analytics(String google_analytics) {
		this.google_analytics = google_analytics;
	}

	public String getIs_review() {
		return is_review;
	}

	public void setIs_review(String is_review) {
		this.is_review = is_review;
	}

	public ExtraConfigModel getExtra_config() {
		return extra_config;
	}

	public void setExtra_config(ExtraConfigModel extra_config) {
		this.extra_config = extra_config;
	}
}
