package com.umeng.message.entity;

/**
 * Stand-in for the Umeng push SDK's message entity (com.umeng.message.entity.UMessage): the
 * fields the app's handlers read.
 */
public class UMessage {
	public int builder_id;
	public String title;
	public String text;
	public String custom;
}
