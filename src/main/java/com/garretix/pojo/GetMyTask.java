/*
 * Serializable container for two task lists, one of game tasks and one of daily tasks. Each
 * element is a static nested Serializable class of plain fields. The lists are held by reference,
 * start null, and are filled and read only through their accessors, so a serialized instance
 * carries both lists and every task in them.
 */
package com.garretix.pojo;

import java.util.List;
import java.io.Serializable;

public class GetMyTask implements Serializable {
	/**
	 * Null until setGame_task runs, which differs from an empty list, so callers iterating it must
	 * check for null first.
	 */
	private List<GameTask> game_task;
	private List<DailyTask> daily_task;
	public List<GameTask> getGame_task() {
		// Returns the stored list itself, so adding or removing tasks through it changes this
		// object.
		return game_task;
	}
	public void setGame_task(List<GameTask> game_task) {
		this.game_task = game_task;
	}
	public List<DailyTask> getDaily_task() {
		return daily_task;
	}
	public void setDaily_task(List<DailyTask> daily_task) {
		this.daily_task = daily_task;
	}

	/**
	 * Per-game task whose id, game_id, title, icon, score, short_desc, start and end time,
	 * allow_repeat and task_status are all Strings.
	 */
	public static class GameTask implements Serializable {
		private String id;
		private String game_id;
		private String title;
		private String icon;
		private String score;
		private String short_desc;
		private String start_time;
		private String end_time;
		private String allow_repeat;
		/**
		 * task_status is text, so state checks compare strings with equals; no set of values is
		 * defined here.
		 */
		private String task_status;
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
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getScore() {
			return score;
		}
		public void setScore(String score) {
			this.score = score;
		}
		public String getShort_desc() {
			return short_desc;
		}
		public void setShort_desc(String short_desc) {
			this.short_desc = short_desc;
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
		public String getAllow_repeat() {
			return allow_repeat;
		}
		public void setAllow_repeat(String allow_repeat) {
			this.allow_repeat = allow_repeat;
		}
		public String getTask_status() {
			return task_status;
		}
		public void setTask_status(String task_status) {
			this.task_status = task_status;
		}
	}

	/**
	 * A daily task carries more than GameTask, including game_title, description, rule,
	 * property_id and type_id. It uses an int finish_status where GameTask uses a String
	 * task_status.
	 */
	public static class DailyTask implements Serializable {
		private String id;
		private String game_id;
		private String game_title;
		private String title;
		private String icon;
		private String description;
		private String score;
		private String short_desc;
		/**
		 * rule is stored as a single string with no parsing here.
		 */
		private String rule;
		private String property_id;
		private String type_id;
		private String start_time;
		private String end_time;
		/**
		 * Starts at 0, so an unset finish_status reads the same as a stored 0.
		 */
		private int finish_status;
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
		public String getGame_title() {
			return game_title;
		}
		public void setGame_title(String game_title) {
			this.game_title = game_title;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getScore() {
			return score;
		}
		public void setScore(String score) {
			this.score = score;
		}
		public String getShort_desc() {
			return short_desc;
		}
		public void setShort_desc(String short_desc) {
			this.short_desc = short_desc;
		}
		public String getRule() {
			return rule;
		}
		public void setRule(String rule) {
			this.rule = rule;
		}
		public String getProperty_id() {
			return property_id;
		}
		public void setProperty_id(String property_id) {
			this.property_id = property_id;
		}
		public String getType_id() {
			return type_id;
		}
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}
		/**
		 * start_time and end_time are unparsed strings, with no check that they form an ordered
		 * window.
		 */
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
		public int getFinish_status() {
			return finish_status;
		}
		public void setFinish_status(int finish_status) {
			this.finish_status = finish_status;
		}
	}
}
