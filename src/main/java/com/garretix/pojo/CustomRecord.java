/*
 * Serializable record of an amount tied to a game, with an order number, info text, creation time
 * and an embedded GameSource carrying an id, title and logo.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class CustomRecord implements Serializable {
	private String id;
	/**
	 * game_id is stored apart from gameSource.id, and nothing here keeps the two in step.
	 */
	private String game_id;
	private String order_number;
	/**
	 * amount is a string, so a value like "12.50" stays text until a caller parses it for sums.
	 */
	private String amount;
	private String info;
	private String create_time;
	private GameSource gameSource;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGame_id() {
		return game_id;
	}
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public GameSource getGameSource() {
		return gameSource;
	}
	public void setGameSource(GameSource gameSource) {
		this.gameSource = gameSource;
	}

	/**
	 * Static and Serializable, so a CustomRecord with a source serializes as one object graph.
	 */
	public static class GameSource implements Serializable {
		private String id;
		private String title;
		private String logo;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
	}
}
