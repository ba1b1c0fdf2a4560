/*
 * Serializable bean holding a card number and coin and ticket amounts, all as strings with plain
 * getters and setters.
 */
package com.garretix.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed default applies, and coins and tickets need
 * parsing before any arithmetic.
 */
public class DawanjiaCardInfo implements Serializable {
	private String card_number;
	private String coins;
	private String tickets;

	public String getCard_number() {
		return card_number;
	}

	public String getCoins() {
		return coins;
	}

	public String getTickets() {
		return tickets;
	}

	public void setCard_number(String card_number) {
		this.card_number = card_number;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public void setTickets(String tickets) {
		this.tickets = tickets;
	}

}
