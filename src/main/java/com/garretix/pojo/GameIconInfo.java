/*
 * Bean holding one string per image slot of a game: ad carousel and list images, mall home
 * category and goods icons, category icon, forum post image and snapshot, game icon and snapshot,
 * goods detail, mall detail and list icons, own goods list icon, and task icon and snapshot. Each
 * field has a plain getter and setter and stays null until set. It does not implement
 * Serializable, so it cannot be written out by Java serialization, including as a field of a
 * Serializable bean.
 */
package com.garretix.pojo;

// 游戏的icon信息
public class GameIconInfo {
	private String ad_carousel;
	private String ad_list;
	/**
	 * The two android_mall_home_* slots are separate from category_icon and mall_lists_icon;
	 * setting one never fills another.
	 */
	private String android_mall_home_category_icon;
	private String android_mall_home_goods_icon;
	private String category_icon;
	private String forum_post_image;
	private String forum_post_snapshot;
	private String game_icon;
	private String game_snapshot;
	private String goods_detail_android;
	private String mall_detail;
	private String mall_lists_icon;
	private String my_goods_list_icon;
	/**
	 * Task images have their own pair of slots, like the game and forum ones.
	 */
	private String task_icon;
	private String task_snapshot;

	public String getAd_carousel() {
		return ad_carousel;
	}

	public String getAd_list() {
		return ad_list;
	}

	public String getAndroid_mall_home_category_icon() {
		return android_mall_home_category_icon;
	}

	public String getAndroid_mall_home_goods_icon() {
		return android_mall_home_goods_icon;
	}

	public String getCategory_icon() {
		return category_icon;
	}

	public String getForum_post_image() {
		return forum_post_image;
	}

	public String getForum_post_snapshot() {
		return forum_post_snapshot;
	}

	public String getGame_icon() {
		return game_icon;
	}

	public String getGame_snapshot() {
		return game_snapshot;
	}

	public String getGoods_detail_android() {
		return goods_detail_android;
	}

	public String getMall_detail() {
		return mall_detail;
	}

	public String getMall_lists_icon() {
		return mall_lists_icon;
	}

	public String getMy_goods_list_icon() {
		return my_goods_list_icon;
	}

	public String getTask_icon() {
		return task_icon;
	}

	public String getTask_snapshot() {
		return task_snapshot;
	}

	public void setAd_carousel(String ad_carousel) {
		this.ad_carousel = ad_carousel;
	}

	public void setAd_list(String ad_list) {
		this.ad_list = ad_list;
	}

	public void setAndroid_mall_home_category_icon(
			String android_mall_home_category_icon) {
		this.android_mall_home_category_icon = android_mall_home_category_icon;
	}

	public void setAndroid_mall_home_goods_icon(
			String android_mall_home_goods_icon) {
		this.android_mall_home_goods_icon = android_mall_home_goods_icon;
	}

	public void setCategory_icon(String category_icon) {
		this.category_icon = category_icon;
	}

	public void setForum_post_image(String forum_post_image) {
		this.forum_post_image = forum_post_image;
	}

	public void setForum_post_snapshot(String forum_post_snapshot) {
		this.forum_post_snapshot = forum_post_snapshot;
	}

	public void setGame_icon(String game_icon) {
		this.game_icon = game_icon;
	}

	public void setGame_snapshot(String game_snapshot) {
		this.game_snapshot = game_snapshot;
	}

	public void setGoods_detail_android(String goods_detail_android) {
		this.goods_detail_android = goods_detail_android;
	}

	public void setMall_detail(String mall_detail) {
		this.mall_detail = mall_detail;
	}

	public void setMall_lists_icon(String mall_lists_icon) {
		this.mall_lists_icon = mall_lists_icon;
	}

	public void setMy_goods_list_icon(String my_goods_list_icon) {
		this.my_goods_list_icon = my_goods_list_icon;
	}

	public void setTask_icon(String task_icon) {
		this.task_icon = task_icon;
	}

	public void setTask_snapshot(String task_snapshot) {
		this.task_snapshot = task_snapshot;
	}

}
