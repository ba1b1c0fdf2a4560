package com.garretix.server;

public interface PushMessageListener {
	
	public void onNewMessage(String data, int count);
	
}
