/*
 * Serializable wrapper pairing a game_date and a server_time string with a list of GamesInfo
 * entries.
 */
package com.garretix.pojo;

import java.io.Serializable;
import java.util.List;

//最新游戏列表信息
public class GetNewGame implements Serializable {
	private static final long serialVersionUID = 1L;
	private String game_date;
	private List<GamesInfo> game_list;
	private String server_time;
	
	/**
	 * Lets callers build the object empty and fill every field through setters.
	 */
	public GetNewGame(){
		
	}
	
	/**
	 * Sets the date and list only; server_time stays null until setServer_time is called.
	 */
	public GetNewGame(String game_date, List<GamesInfo> game_list) {
		this.game_date = game_date;
		this.game_list = game_list;
	}

	public String getGame_date() {
		return game_date;
	}

	public List<GamesInfo> getGame_list() {
		return game_list;
	}
	
	public String getServer_time() {
		return server_time;
	}
	
	public void setGame_date(String game_date) {
		this.game_date = game_date;
	}

	public void setGame_list(List<GamesInfo> game_list) {
		this.game_list = game_list;
	}
	
	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}
	

}
