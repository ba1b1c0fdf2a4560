/*
 * A plain mutable holder for one game's details: id, name, full and short descriptions, page URL,
 * icon URL, title, and a KeyValueHolder reference. It does no validation or copying. Every field
 * starts as null until its setter is called.
 */
package com.garretix.gameDetail;

/**
 *   description:游戏详情的实体类
 */
public class GameDetailInfo {

    /**
     * The id, name, description and URL fields are plain strings. No setter checks them, so null
     * or empty values are stored exactly as given.
     */
    private String gameId;
    private String gameName;
    private String description;
    private String htmlUrl;
    private String shortDescription;
    private  String title;
    private KeyValueHolder listener;
    public String getTitle() {
		return title;
	}
	public void setListener(KeyValueHolder listener) {
		this.listener = listener;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public KeyValueHolder getListener() {
		return listener;
	}
	public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
    public String getShortDescription() {
        return shortDescription;
    }
   
	/**
	 * Set through setIconUrl like the other fields, but no getter for it appears here.
	 */
	private String iconUrl;
    
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
    public String getGameId() {
        return gameId;
    }
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    public String getGameName() {
        return gameName;
    }
    
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public String getHtmlUrl() {
        return htmlUrl;
    }
    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

}
