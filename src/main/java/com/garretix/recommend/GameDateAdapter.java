/*
 * Builds the date header rows for the recommended games list on top of the shared sectioned
 * adapter. The header whose date matches the first group's server time gets fixed text, and every
 * other header shows its date.
 */
package com.garretix.recommend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.hall.SectionedGameAdapter;
import com.garretix.util.DateFormatter;

import java.util.List;

class GameDateAdapter extends SectionedGameAdapter {

	final RecommendHandler handler;
	
	GameDateAdapter(RecommendHandler handler,NewGamesController controller,Context context, List games) {
		super(controller,context, games);
		this.handler = handler;
	}
	
	@Override
	protected View getSectionView(String date, View convertView,ViewGroup parent) {
		TextView textView = (TextView) convertView;
		// A recycled header is reused as it is. A new one is inflated only when none is passed in,
		// and that needs the controller's context to be an Activity.
		if (convertView == null) {
			textView = (TextView) ((Activity) handler.controller.context).getLayoutInflater().inflate(R.layout.new_game_title, null);
			
		}
		// Alpha 100 of 255 makes the background partly see-through; it is set on every bind,
		// recycled views included.
		textView.getBackground().setAlpha(100);
		if (handler.controller.games.size() > 0 ) {
			// server_time is in seconds, so it is multiplied by 1000 to get milliseconds before
			// formatting. With no games, the header keeps whatever text it already had.
			if (DateFormatter.formatTime(
                    Long.valueOf(handler.controller.games.get(0).getServer_time())
                            * 1000L, "yyyy-MM-dd").equals(date)) {
                textView.setText("今天");
            } else {
            	textView.setText(date);	
            }
		}
		

		return textView;
	}

}
