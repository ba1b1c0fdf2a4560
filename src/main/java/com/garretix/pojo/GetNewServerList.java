/*
 * Serializable bean describing one server opening: the game id and name, server name, description
 * and begins_at start, all kept as strings.
 */
package com.garretix.pojo;

import java.io.Serializable;

//最新开服
public class GetNewServerList implements Serializable {
	/**
	 * begins_at is raw text; any date parsing or time ordering happens outside this class.
	 */
	private String begins_at;
	private String description;
	private String game_id;
	private String name;
	private String server_name;
	
	public String getBegins_at() {
		return begins_at;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getGame_id() {
		return game_id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getServer_name() {
		return server_name;
	}
	
	public void setBegins_at(String begins_at) {
		this.begins_at = begins_at;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}
	
}
