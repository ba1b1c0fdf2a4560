/*
 * A Serializable bean of three Strings, id, name and game_logo. Each is null until set and is
 * returned as stored.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class RelateGameInfo implements Serializable {
	private String id;
	private String name;
	private String game_logo;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGame_logo() {
		return game_logo;
	}
	public void setGame_logo(String game_logo) {
		this.game_logo = game_logo;
	}
}
