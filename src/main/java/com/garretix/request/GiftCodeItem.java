/*
 * Extends GoodsInfo so the same object can be read under gift-screen names. Several getters are
 * aliases that return a GoodsInfo getter, and some pairs share one source. Five overridden setters
 * store the value both in GoodsInfo and in a local field that an alias getter reads. goodsStatus
 * exists only here.
 */
package com.garretix.request;

import com.garretix.market.GoodsInfo;

/**
 * One row of the user's goods (GoodsListTask) or a goods detail (ExchangeDetailRequest), read by
 * the gift screens under the names below; GoodsInfo keeps the values under its own setter names.
 */
public class GiftCodeItem extends GoodsInfo {
	private String rank;
	private String phone;
	private String notice;
	private String model;
	private String shareUrl;
	private String goodsStatus;

	/**
	 * Each override calls super first, so the GoodsInfo getter and the alias, here getValidPeriod,
	 * return the same value.
	 */
	@Override
	public void setRank(String s) {
		super.setRank(s);
		rank = s;
	}

	@Override
	public void setPhone(String s) {
		super.setPhone(s);
		phone = s;
	}

	@Override
	public void setNotice(String s) {
		super.setNotice(s);
		notice = s;
	}

	@Override
	public void setModel(String s) {
		super.setModel(s);
		model = s;
	}

	@Override
	public void setShareUrl(String s) {
		super.setShareUrl(s);
		shareUrl = s;
	}

	/**
	 * No GoodsInfo counterpart; only getUsed reads it.
	 */
	public void setGoodsStatus(String s) {
		goodsStatus = s;
	}

	/**
	 * getId and getGoodsId both return getBrand, so they always match.
	 */
	public String getId() {
		return getBrand();
	}

	public String getGoodsId() {
		return getBrand();
	}

	public String getTitle() {
		return getStatus();
	}

	public String getImageUrl() {
		return getCoverImage();
	}

	public String getIconUrl() {
		return getCoverImage();
	}

	/**
	 * getServerTime and getExpiredBy share getUnit, and getExpireTime and getValidStart share
	 * getThumbnail, so each pair always returns the same value.
	 */
	public String getServerTime() {
		return getUnit();
	}

	public String getExpiredBy() {
		return getUnit();
	}

	public String getExpireTime() {
		return getThumbnail();
	}

	public String getValidStart() {
		return getThumbnail();
	}

	public String getValidPeriod() {
		return rank;
	}

	public String getLimitType() {
		return phone;
	}

	public String getUsed() {
		return goodsStatus;
	}

	public String getExistingNumber() {
		return notice;
	}

	public String getGameId() {
		return model;
	}

	public String getExchangeCount() {
		return getAddress();
	}

	public String getExchangeStatus() {
		return shareUrl;
	}
}
