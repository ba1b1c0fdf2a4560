/*
 * Serializable description of one game. It holds strings for identity, scores, sizes, versions,
 * text, links and times; ints for several indicators and counters; a list of snapshot strings; and
 * two nested objects, a developer and a goods entry. Every member is set and read through its own
 * accessor with no checks or conversion. Nested types are static and Serializable, so a fully
 * filled instance serializes as one graph.
 */
package com.garretix.pojo;

import java.util.List;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serial version is computed from the class structure.
 * Adding, removing or retyping any field makes earlier serialized instances unreadable.
 */
public class GamesInfo implements Serializable {
	private String id;
	private String name;
	private String game_logo;
	/**
	 * game_score and the other numeric-looking String fields hold text, so callers must parse
	 * them. Parsing an empty or null value throws NumberFormatException, and string order puts
	 * "10" before "9".
	 */
	private String game_score;
	private String type;
	private String downloadCount;
	private String size;
	/**
	 * version and oldVersion are both plain strings that nothing here compares. Text comparison
	 * would rank "1.10" below "1.9".
	 */
	private String version;
	private String download_weight;
	private String description;
	private String short_description;
	/**
	 * have_activity, is_award and is_grade are Strings while is_goods, is_tasks and is_collect are
	 * ints. The first group must be tested with equals and the second by numeric comparison.
	 */
	private String have_activity;
	private String is_award;
	private String run_class_name;
	private String run_package;
	private String oldVersion;
	/**
	 * down_url and apkName are stored as given; nothing ties one to the other.
	 */
	private String down_url;
	private String apkName;
	private String downloadStatus;
	private String game_share;
	private String create_time;
	/**
	 * The time fields are raw strings with no fixed format here, so parsing and ordering are left
	 * to callers.
	 */
	private String publish_time;
	private String update_time;
	private String goods;
	private String tasks;
	private String update_log;
	private String is_grade;
	private String category_id;
	/**
	 * int fields start at 0, so an unset value cannot be told apart from a stored 0.
	 */
	private int is_goods;
	private int is_tasks;
	private int editor_game;
	private int review_game;
	private int gameInstallStatus;
	private int is_collect;
	/**
	 * No range is enforced on the int fields, so negative values are kept as given.
	 */
	private int process;
	/**
	 * Null until setSnapshots runs. getSnapshots returns this same list object, so changes a
	 * caller makes to it show up in this instance.
	 */
	private List<String> snapshots;
	/**
	 * developer and gameGoodsInfo are null until set, so calls like getDeveloper().getTitle() need
	 * a null check first.
	 */
	private Developer developer;
	private GameGoodsInfo gameGoodsInfo;
	/**
	 * No equals or hashCode is declared, so two instances with the same values are still unequal
	 * in sets and maps.
	 */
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
	public String getGame_score() {
		return game_score;
	}
	public void setGame_score(String game_score) {
		this.game_score = game_score;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDownloadCount() {
		return downloadCount;
	}
	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDownload_weight() {
		return download_weight;
	}
	public void setDownload_weight(String download_weight) {
		this.download_weight = download_weight;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getShort_description() {
		return short_description;
	}
	public void setShort_description(String short_description) {
		this.short_description = short_description;
	}
	public String getHave_activity() {
		return have_activity;
	}
	public void setHave_activity(String have_activity) {
		this.have_activity = have_activity;
	}
	public String getIs_award() {
		return is_award;
	}
	public void setIs_award(String is_award) {
		this.is_award = is_award;
	}
	public String getRun_class_name() {
		return run_class_name;
	}
	public void setRun_class_name(String run_class_name) {
		this.run_class_name = run_class_name;
	}
	public String getRun_package() {
		return run_package;
	}
	public void setRun_package(String run_package) {
		this.run_package = run_package;
	}
	public String getOldVersion() {
		return oldVersion;
	}
	public void setOldVersion(String oldVersion) {
		this.oldVersion = oldVersion;
	}
	public String getDown_url() {
		return down_url;
	}
	public void setDown_url(String down_url) {
		this.down_url = down_url;
	}
	public String getApkName() {
		return apkName;
	}
	public void setApkName(String apkName) {
		this.apkName = apkName;
	}
	public String getDownloadStatus() {
		return downloadStatus;
	}
	public void setDownloadStatus(String downloadStatus) {
		this.downloadStatus = downloadStatus;
	}
	public String getGame_share() {
		return game_share;
	}
	public void setGame_share(String game_share) {
		this.game_share = game_share;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getPublish_time() {
		return publish_time;
	}
	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getGoods() {
		return goods;
	}
	public void setGoods(String goods) {
		this.goods = goods;
	}
	public String getTasks() {
		return tasks;
	}
	public void setTasks(String tasks) {
		this.tasks = tasks;
	}
	public String getUpdate_log() {
		return update_log;
	}
	public void setUpdate_log(String update_log) {
		this.update_log = update_log;
	}
	public String getIs_grade() {
		return is_grade;
	}
	public void setIs_grade(String is_grade) {
		this.is_grade = is_grade;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public int getIs_goods() {
		return is_goods;
	}
	public void setIs_goods(int is_goods) {
		this.is_goods = is_goods;
	}
	public int getIs_tasks() {
		return is_tasks;
	}
	public void setIs_tasks(int is_tasks) {
		this.is_tasks = is_tasks;
	}
	public int getEditor_game() {
		return editor_game;
	}
	public void setEditor_game(int editor_game) {
		this.editor_game = editor_game;
	}
	public int getReview_game() {
		return review_game;
	}
	public void setReview_game(int review_game) {
		this.review_game = review_game;
	}
	public int getGameInstallStatus() {
		return gameInstallStatus;
	}
	public void setGameInstallStatus(int gameInstallStatus) {
		this.gameInstallStatus = gameInstallStatus;
	}
	public int getIs_collect() {
		return is_collect;
	}
	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}
	public int getProcess() {
		return process;
	}
	public void setProcess(int process) {
		this.process = process;
	}
	public List<String> getSnapshots() {
		return snapshots;
	}
	/**
	 * Stores the caller's list reference, not a copy.
	 */
	public void setSnapshots(List<String> snapshots) {
		this.snapshots = snapshots;
	}
	public Developer getDeveloper() {
		return developer;
	}
	public void setDeveloper(Developer developer) {
		this.developer = developer;
	}
	public GameGoodsInfo getGameGoodsInfo() {
		return gameGoodsInfo;
	}
	public void setGameGoodsInfo(GameGoodsInfo gameGoodsInfo) {
		this.gameGoodsInfo = gameGoodsInfo;
	}

	/**
	 * Holds only a title string. Being static, it can be built and serialized without a GamesInfo.
	 */
	public static class Developer implements Serializable {
		private String title;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Nested goods entry whose id, texts, score and gold pairs, counts, images, channel, repeat
	 * setting and time window are all strings.
	 */
	public static class GameGoodsInfo implements Serializable {
		private String id;
		private String title;
		private String score;
		/**
		 * old_score sits beside score and old_gold beside gold. Nothing here relates the two
		 * values of a pair, so any difference shown is computed by callers.
		 */
		private String old_score;
		private String gold;
		private String old_gold;
		private String count;
		private String exchange;
		private String icon;
		private String image;
		private String channel;
		/**
		 * allow_repeat is text, so a test against it uses equals rather than a boolean check.
		 */
		private String allow_repeat;
		/**
		 * start_time and end_time are stored separately, with no check that start comes first.
		 */
		private String start_time;
		private String end_time;
		/**
		 * Separate from the outer GamesInfo create_time and may hold a different value.
		 */
		private String create_time;
		private String show_tag;
		private String type_new;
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
		public String getScore() {
			return score;
		}
		public void setScore(String score) {
			this.score = score;
		}
		public String getOld_score() {
			return old_score;
		}
		public void setOld_score(String old_score) {
			this.old_score = old_score;
		}
		public String getGold() {
			return gold;
		}
		public void setGold(String gold) {
			this.gold = gold;
		}
		public String getOld_gold() {
			return old_gold;
		}
		public void setOld_gold(String old_gold) {
			this.old_gold = old_gold;
		}
		public String getCount() {
			return count;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public String getExchange() {
			return exchange;
		}
		public void setExchange(String exchange) {
			this.exchange = exchange;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public String getChannel() {
			return channel;
		}
		public void setChannel(String channel) {
			this.channel = channel;
		}
		public String getAllow_repeat() {
			return allow_repeat;
		}
		public void setAllow_repeat(String allow_repeat) {
			this.allow_repeat = allow_repeat;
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
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getShow_tag() {
			return show_tag;
		}
		public void setShow_tag(String show_tag) {
			this.show_tag = show_tag;
		}
		public String getType_new() {
			return type_new;
		}
		public void setType_new(String type_new) {
			this.type_new = type_new;
		}
	}
}
