/*
 * Receives a string result and passes it to GameDetailFragment.addCommentItem, which inserts it as
 * the newest comment row at the top.
 */
package com.garretix.gameDetail;

class CommentCallback implements com.garretix.callback.StringCallback {

	final GameDetailFragment gameDetailFragment;

	CommentCallback(GameDetailFragment fragment) {
		this.gameDetailFragment = fragment;
	}

	@Override
	public void onResult(String content) {
		gameDetailFragment.addCommentItem(content);
	}

}
