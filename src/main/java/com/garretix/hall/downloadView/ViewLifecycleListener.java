/*
 * Four lifecycle hooks for a page to implement: start, stop, pause and resume.
 */
package com.garretix.hall.downloadView;

public interface ViewLifecycleListener {

	/**
	 * 页面启动
	 */
	public void onStart();

	/**
	 * 页面停止
	 */
	public void onStop();

	/**
	 * 页面暂停
	 */
	public void onPause();
	
	/**
	 * 页面重新显示
	 */
	public void onResume();
	
	
}
