/*
 * Plain bean carrying one channel's status, icon, id and title plus must_choose and permit_cancel
 * values, each a String with a getter and setter.
 */
package com.garretix.pojo;

public class ChannelDTO {
	private String channel_status;
	private String icon;
	private String id;
	/**
	 * must_choose and permit_cancel are strings, so callers interpret any yes/no meaning
	 * themselves; all fields start as null.
	 */
	private String must_choose;

	private String permit_cancel;
	private String title;

	public String getChannel_status() {
		return channel_status;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getMust_choose() {
		return must_choose;
	}

	public String getPermit_cancel() {
		return permit_cancel;
	}

	public String getTitle() {
		return title;
	}

	public void setChannel_status(String channel_status) {
		this.channel_status = channel_status;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMust_choose(String must_choose) {
		this.must_choose = must_choose;
	}

	public void setPermit_cancel(String permit_cancel) {
		this.permit_cancel = permit_cancel;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
