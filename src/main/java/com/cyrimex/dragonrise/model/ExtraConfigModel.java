/*
 * Plain data holder for ad setup: for each of four slots (banner, rect, popup, video) an ID string
 * paired with an AdNetworkName, plus an AdColony app ID and two integer settings. Setters store
 * values as given and getters return them with no validation. Object fields stay null and int
 * fields stay 0 until set.
 */
package com.cyrimex.dragonrise.model;

import com.cyrimex.dragonrise.common.AdNetworkName;

public class ExtraConfigModel {
	private String adBannerID;
	private String adRectID;
	private String adPopupID;
	private String adVideoID;
	/**
	 * The only ID without a matching network field.
	 */
	private String adcolonyAppID;
	private AdNetworkName adBannerNetwork;
	private AdNetworkName adRectNetwork;
	private AdNetworkName adPopupNetwork;
	private AdNetworkName adVideoNetwork;
	/**
	 * Plain int, so a missing value reads as 0 rather than null, and an unset interval cannot be
	 * told apart from an explicit 0.
	 */
	private int ads_popup_interval;
	/**
	 * Also an int that defaults to 0; its meaning is not interpreted here, only stored.
	 */
	private int clickOnClose;

	public String getAdBannerID() {
		return adBannerID;
	}

	public void setAdBannerID(String adBannerID) {
		this.adBannerID = adBannerID;
	}

	public String getAdRectID() {
		return adRectID;
	}

	public void setAdRectID(String adRectID) {
		this.adRectID = adRectID;
	}

	public String getAdPopupID() {
		return adPopupID;
	}

	public void setAdPopupID(String adPopupID) {
		this.adPopupID = adPopupID;
	}

	public AdNetworkName getAdBannerNetwork() {
		return adBannerNetwork;
	}

	public void setAdBannerNetwork(AdNetworkName adBannerNetwork) {
		this.adBannerNetwork = adBannerNetwork;
	}

	public AdNetworkName getAdRectNetwork() {
		return adRectNetwork;
	}

	public void setAdRectNetwork(AdNetworkName adRectNetwork) {
		this.adRectNetwork = adRectNetwork;
	}

	public AdNetworkName getAdPopupNetwork() {
		return adPopupNetwork;
	}

	public void setAdPopupNetwork(AdNetworkName adPopupNetwork) {
		this.adPopupNetwork = adPopupNetwork;
	}

	public int getAds_popup_interval() {
		return ads_popup_interval;
	}

	public void setAds_popup_interval(int ads_popup_interval) {
		this.ads_popup_interval = ads_popup_interval;
	}

	public int getClickOnClose() {
		return clickOnClose;
	}

	public void setClickOnClose(int clickOnClose) {
		this.clickOnClose = clickOnClose;
	}

	public AdNetworkName getAdVideoNetwork() {
		return adVideoNetwork;
	}

	public void setAdVideoNetwork(AdNetworkName adVideoNetwork) {
		this.adVideoNetwork = adVideoNetwork;
	}

	public String getAdVideoID() {
		return adVideoID;
	}

	public void setAdVideoID(String adVideoID) {
		this.adVideoID = adVideoID;
	}

	public String getAdcolonyAppID() {
		return adcolonyAppID;
	}

	public void setAdcolonyAppID(String adcolonyAppID) {
		this.adcolonyAppID = adcolonyAppID;
	}
}
