/*
 * Serializable bean for one game entry: identity values (id, name, number, type, category id,
 * manufacturer id and name), display values (logo, description, score, size, version, downloads,
 * download weight and have_activity), and the run_package and run_class_name strings. Every value
 * is a String except gameInstallStatus, an int that is 0 until set.
 */
package com.garretix.pojo;

import java.io.Serializable;

// 游戏信息
public class GameObject implements Serializable {
	private String category_id;
	private String description;
	/**
	 * download_weight and downloads are strings, so any numeric sort or sum must parse them first.
	 */
	private String download_weight;
	private String downloads;
	/**
	 * The only primitive field, so it reads 0 rather than null before setGameInstallStatus is
	 * called.
	 */
	private int gameInstallStatus;
	private String game_logo;
	private String game_score;
	private String games;
	private String have_activity;
	private String id;
	private String manufacturer_id;
	private String manufacturer_name;
	private String name;
	private String number;
	/**
	 * run_class_name and run_package are separate strings; nothing here checks that they belong
	 * together.
	 */
	private String run_class_name;
	private String run_package;
	private String size;
	private String type;
	private String version;

	public String getCategory_id() {
		return category_id;
	}

	public String getDescription() {
		return description;
	}

	public String getDownload_weight() {
		return download_weight;
	}

	public String getDownloads() {
		return downloads;
	}

	public int getGameInstallStatus() {
		return gameInstallStatus;
	}

	public String getGame_logo() {
		return game_logo;
	}

	public String getGame_score() {
		return game_score;
	}

	public String getGames() {
		return games;
	}

	public String getHave_activity() {
		return have_activity;
	}

	public String getId() {
		return id;
	}

	public String getManufacturer_id() {
		return manufacturer_id;
	}

	public String getManufacturer_name() {
		return manufacturer_name;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getRun_class_name() {
		return run_class_name;
	}

	public String getRun_package() {
		return run_package;
	}

	public String getSize() {
		return size;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownload_weight(String download_weight) {
		this.download_weight = download_weight;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public void setGameInstallStatus(int gameInstallStatus) {
		this.gameInstallStatus = gameInstallStatus;
	}

	public void setGame_logo(String game_logo) {
		this.game_logo = game_logo;
	}

	public void setGame_score(String game_score) {
		this.game_score = game_score;
	}

	public void setGames(String games) {
		this.games = games;
	}

	public void setHave_activity(String have_activity) {
		this.have_activity = have_activity;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setManufacturer_id(String manufacturer_id) {
		this.manufacturer_id = manufacturer_id;
	}

	public void setManufacturer_name(String manufacturer_name) {
		this.manufacturer_name = manufacturer_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setRun_class_name(String run_class_name) {
		this.run_class_name = run_class_name;
	}

	public void setRun_package(String run_package) {
		this.run_package = run_package;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
