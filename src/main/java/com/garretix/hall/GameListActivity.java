/*
 * Builds the list screen from the game_all_list layout. The header shows the "title" extra and the
 * back button goes to ListCloseClickListener. A GameListPresenter is initialised and then bound to
 * the root view with the "tag" extra, which defaults to 0.
 */
package com.garretix.hall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;

/**
 * 游戏列表页面 (e.g. the must-play list, started with extras "title" and "tag")
 */
public class GameListActivity extends Activity {
	private GameListPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(R.layout.game_all_list, null);
		setContentView(root);
		((TextView) root.findViewById(R.id.header_title_text)).setText(getIntent().getStringExtra("title"));
		((ImageView) root.findViewById(R.id.header_back_btn)).setOnClickListener(new ListCloseClickListener(this));
		presenter = new GameListPresenter(this);
		presenter.init();
		// A null category makes the presenter ask for the list by tag.
		presenter.bind(root, null, getIntent().getIntExtra("tag", 0));
	}
}
