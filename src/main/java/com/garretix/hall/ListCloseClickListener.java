/*
 * Closes the game list screen by finishing its activity whenever the view it is set on is clicked.
 */
package com.garretix.hall;

import android.view.View;

/**
 * @Description : 大厅页面点击了关闭按钮
 * @PackageName: com.garretix.hall
 * @FileName : ListCloseClickListener.java
 * 
 */
class ListCloseClickListener implements View.OnClickListener {
	final GameListActivity activity;

	ListCloseClickListener(GameListActivity gameListActivity) {
        this.activity=gameListActivity;
	}

	@Override
	public void onClick(View arg0) {
		  activity.finish();
		}
	}
