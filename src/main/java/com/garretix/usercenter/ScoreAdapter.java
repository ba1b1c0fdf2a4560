/*
 * List adapter that renders score records as rows of an HTML description, a formatted date and a
 * signed, colour-coded amount. Rows are inflated once and reused through a ScoreViewHolder kept in
 * the view's tag. ScoreTabHandler appends later pages to the same list object this adapter holds
 * and then calls notifyDataSetChanged.
 */
package com.garretix.usercenter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.UserScore;
import com.garretix.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends android.widget.BaseAdapter {

	private Context context;
	private List<UserScore> scores = new ArrayList<UserScore>();

	public ScoreAdapter(Context context, List<UserScore> scores) {
		this.context = context;
		this.scores = scores;
	}

	@Override
	public int getCount() {
		if (scores == null || scores.size() == 0) {
			return 0;
		} else {
			return scores.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer 0 when empty, not a record.
		if (scores == null || scores.size() == 0) {
			return 0;
		} else {
			return scores.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreViewHolder holder;
		final UserScore userScore = scores.get(position);
		if (convertView == null) {
			holder = new ScoreViewHolder(this);
			convertView = View.inflate(context, R.layout.item_score, null);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.pvNumbers);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tvScoreDate);
			holder.countText = (TextView) convertView
					.findViewById(R.id.tvScoreNumbers);
			convertView.setTag(holder);
		} else {
			holder = (ScoreViewHolder) convertView.getTag();
		}
		// The row background is set to alpha 100 out of 255 on every bind, recycled rows included.
		convertView.getBackground().setAlpha(100);
		holder.descriptionText.setText(Html.fromHtml(userScore
				.getScoreDescription()));
		// The score date is seconds since the epoch, multiplied by 1000 as a long; a non-numeric
		// string throws NumberFormatException.
		holder.dateText
				.setText(DateFormatter.formatTime(Long.valueOf(userScore
						.getScoreDate()) * 1000,
						"yyyy-MM-dd HH:mm"));
		final String score = userScore.getScoreCount();
		// A leading minus marks spending: "-20" is shown as is in the spent colour, while "20"
		// becomes "+20" in the earned colour.
		if (score.indexOf("-") == 0) {
			holder.countText.setText(score);
			holder.countText.setTextColor(context.getResources().getColor(
					R.color.spent_view));
		} else {
			holder.countText.setText("+" + score);
			holder.countText.setTextColor(context.getResources().getColor(
					R.color.earned_view));
		}
		return convertView;
	}

}
