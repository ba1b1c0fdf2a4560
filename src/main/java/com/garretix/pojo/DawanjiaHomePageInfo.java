/*
 * Serializable aggregate of the data for one home page: ad list, card info, game list, news list,
 * shop info and an otherStoreCard string. It only stores what its setters receive, so any list or
 * nested bean is null until set.
 */
package com.garretix.pojo;

import java.io.Serializable;
import java.util.List;

public class DawanjiaHomePageInfo implements Serializable {
	/**
	 * An explicit version id means serialization does not rely on the computed default.
	 */
	private static final long serialVersionUID = 1L;
	private List<DawanjiaADInfo> ADs;
	private DawanjiaCardInfo cardInfo;
	private List<GamesInfo> games;
	private List<DawanjiaNews> news;
	/**
	 * The only plain String here; the other fields are nested beans or lists of them.
	 */
	private String otherStoreCard;
	private DawanjiaStoreInfo shopInfo;

	public List<DawanjiaADInfo> getADs() {
		return ADs;
	}

	public DawanjiaCardInfo getCardInfo() {
		return cardInfo;
	}

	public List<GamesInfo> getGames() {
		return games;
	}

	public List<DawanjiaNews> getNews() {
		return news;
	}

	public String getOtherStoreCard() {
		return otherStoreCard;
	}

	public DawanjiaStoreInfo getShopInfo() {
		return shopInfo;
	}

	public void setADs(List<DawanjiaADInfo> ADs) {
		this.ADs = ADs;
	}

	public void setCardInfo(DawanjiaCardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public void setGames(List<GamesInfo> games) {
		this.games = games;
	}

	public void setNews(List<DawanjiaNews> news) {
		this.news = news;
	}

	public void setOtherStoreCard(String otherStoreCard) {
		this.otherStoreCard = otherStoreCard;
	}

	public void setShopInfo(DawanjiaStoreInfo shopInfo) {
		this.shopInfo = shopInfo;
	}

}
