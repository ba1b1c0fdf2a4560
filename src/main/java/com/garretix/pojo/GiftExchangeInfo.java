/*
 * Serializable record of an exchanged item. It holds ids for the entry, good, game and deal;
 * title, type, score, icon, code and status; several time strings; and lists of image strings and
 * description entries.
 */
package com.garretix.pojo;

import java.util.List;
import java.io.Serializable;

public class GiftExchangeInfo implements Serializable {
	/**
	 * server_time is kept beside start_time, end_time and expires_in as plain strings. Callers
	 * must parse them before comparing.
	 */
	private String server_time;
	private String id;
	private String good_id;
	private String title;
	private String type;
	private String score;
	private String icon;
	private String start_time;
	private String end_time;
	/**
	 * expires_in and expires_in_type are separate strings that nothing here combines into a date.
	 */
	private String expires_in;
	private String code;
	private String goods_status;
	private String create_time;
	private String expires_in_type;
	private String game_id;
	private String deal_id;
	/**
	 * A list here, unlike the single image string inside Description.
	 */
	private List<String> image;
	/**
	 * Both lists are null until set, and each getter returns the stored list object, not a copy.
	 */
	private List<Description> description;
	public String getServer_time() {
		return server_time;
	}
	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGood_id() {
		return good_id;
	}
	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getExpires_in() {
		return expires_in;
	}
	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getGoods_status() {
		return goods_status;
	}
	public void setGoods_status(String goods_status) {
		this.goods_status = goods_status;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getExpires_in_type() {
		return expires_in_type;
	}
	public void setExpires_in_type(String expires_in_type) {
		this.expires_in_type = expires_in_type;
	}
	public String getGame_id() {
		return game_id;
	}
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	public String getDeal_id() {
		return deal_id;
	}
	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}
	public List<String> getImage() {
		return image;
	}
	public void setImage(List<String> image) {
		this.image = image;
	}
	public List<Description> getDescription() {
		return description;
	}
	public void setDescription(List<Description> description) {
		this.description = description;
	}

	/**
	 * Each entry pairs an info string with one image string. It is static and Serializable so the
	 * list serializes with the outer object.
	 */
	public static class Description implements Serializable {
		private String info;
		private String image;
		public String getInfo() {
			return info;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
	}
}
