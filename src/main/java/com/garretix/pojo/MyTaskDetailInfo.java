/*
 * Holds one task record as a Serializable bean of scalar String fields, one nested Game object and
 * a List of nested TaskStep objects. Every scalar field is a String, so comparing or computing
 * with any of them needs parsing first. Setters store what they receive and getters return the
 * same references, so the step list is shared rather than copied.
 */
package com.garretix.pojo;

import java.util.List;
import java.io.Serializable;

public class MyTaskDetailInfo implements Serializable {
	private String task_id;
	private String task_icon;
	private String title;
	private String award;
	private String task_ends_at;
	private String status;
	private Game game;
	/**
	 * taskStepList is camelCase while its siblings are snake_case, and the accessors follow each
	 * field's spelling exactly. Serializing requires the runtime List implementation to be
	 * Serializable; TaskStep itself already is.
	 */
	private List<TaskStep> taskStepList;
	public String getTask_id() {
		return task_id;
	}
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public String getTask_icon() {
		return task_icon;
	}
	public void setTask_icon(String task_icon) {
		this.task_icon = task_icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAward() {
		return award;
	}
	public void setAward(String award) {
		this.award = award;
	}
	public String getTask_ends_at() {
		return task_ends_at;
	}
	public void setTask_ends_at(String task_ends_at) {
		this.task_ends_at = task_ends_at;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Game getGame() {
		return game;
	}
	public void setGame(Game game) {
		this.game = game;
	}
	public List<TaskStep> getTaskStepList() {
		return taskStepList;
	}
	public void setTaskStepList(List<TaskStep> taskStepList) {
		this.taskStepList = taskStepList;
	}

	/**
	 * Holds ten String fields with no validation, and each stays null until set.
	 */
	public static class Game implements Serializable {
		private String id;
		/**
		 * run_packag and run_class_name are plain Strings. Nothing in this class checks or uses
		 * them.
		 */
		private String run_packag;
		private String run_class_name;
		private String logo;
		private String name;
		private String version;
		private String size;
		private String description;
		/**
		 * gameScore is camelCase among snake_case siblings, so its accessors are getGameScore and
		 * setGameScore.
		 */
		private String gameScore;
		private String url;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getRun_packag() {
			return run_packag;
		}
		public void setRun_packag(String run_packag) {
			this.run_packag = run_packag;
		}
		public String getRun_class_name() {
			return run_class_name;
		}
		public void setRun_class_name(String run_class_name) {
			this.run_class_name = run_class_name;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getVersion() {
			return version;
		}
		public void setVersion(String version) {
			this.version = version;
		}
		public String getSize() {
			return size;
		}
		public void setSize(String size) {
			this.size = size;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getGameScore() {
			return gameScore;
		}
		public void setGameScore(String gameScore) {
			this.gameScore = gameScore;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}

	public static class TaskStep implements Serializable {
		private String stepName;
		/**
		 * The field is spelled setpImg, and its accessors are getSetpImg and setSetpImg. Anything
		 * that maps bean properties by name must use that exact spelling.
		 */
		private String setpImg;
		public String getStepName() {
			return stepName;
		}
		public void setStepName(String stepName) {
			this.stepName = stepName;
		}
		public String getSetpImg() {
			return setpImg;
		}
		public void setSetpImg(String setpImg) {
			this.setpImg = setpImg;
		}
	}
}
