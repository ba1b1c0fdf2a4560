/*
 * Shows exchangeable items in a list, one card_exchange_game row each, with icon, title, new and
 * old price text, a remaining-stock bar and an exchange button. getView inflates or reuses a row,
 * and bindView fills it from the MaketInfo at that position. The exchange button opens the item's
 * detail screen through ExchangeItemClickListener. The list passed in is kept by reference and
 * read on every call.
 */
package com.garretix.gameDetail;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MaketCreditsExchangeInfo.MaketInfo;
import com.garretix.util.PointFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExchangeListAdapter extends BaseAdapter {

	private List<MaketInfo> exchangeList;
	/**
	 * Package-private so ExchangeItemClickListener can start activities with it.
	 */
	Context context;

	public ExchangeListAdapter(Context mcontext, List<MaketInfo> maketList) {
		this.exchangeList = maketList;
		this.context = mcontext;
	}

	@Override
	public int getCount() {
		return exchangeList.size();
	}

	@Override
	public Object getItem(int position) {
		return exchangeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeViewHolder holder;
		// A new row is inflated once and its children are cached in an ExchangeViewHolder stored
		// as the tag. A reused row takes the holder back and is only rebound.
		if (convertView == null) {
			holder = new ExchangeViewHolder(this);
			convertView = View.inflate(context, R.layout.card_exchange_game,
					null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.oldScore = (TextView) convertView
					.findViewById(R.id.old_score);
			holder.remainText = (TextView) convertView
					.findViewById(R.id.remain_text);
			holder.exchangeButton = (Button) convertView
					.findViewById(R.id.exchange_button);
			holder.soldOutView = convertView.findViewById(R.id.sold_out_layout);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeViewHolder) convertView.getTag();
		}

		bindView(position, holder);
		return convertView;
	}

	private void bindView(int position, ExchangeViewHolder holder) {
		MaketInfo maketInfo = exchangeList.get(position);

		ImageLoader.getInstance().displayImage(maketInfo.getIcon(), holder.icon,
				BaseApplication.options);

		// Count and exchange arrive as strings and must parse as floats; Float.parseFloat throws
		// NumberFormatException otherwise.
		float count = Float.parseFloat(maketInfo.getCount());
		float exchange = Float.parseFloat(maketInfo.getExchange());
		String goldValue = maketInfo.getGold();
		String scoreValue = maketInfo.getScore();

		// Remaining share, truncated toward zero: count 200 and exchange 150 give (50 / 200) * 100
		// = 25. With count 0 the float division gives NaN or infinity, which the int cast turns
		// into 0 or Integer.MAX_VALUE.
		int remainPercent = (int) ((count - exchange) / count * 100.0F);
		holder.progressBar.setProgress(remainPercent);
		holder.remainText.setText("剩余" + remainPercent + "%");
		// Only exactly 0 shows the sold-out layer. Because of truncation, count 1000 with exchange
		// 995 (0.5%) already yields 0, while an exchange above count gives a negative number and
		// keeps the layer hidden.
		if (remainPercent == 0) {
			holder.soldOutView.setVisibility(View.VISIBLE);
		} else {
			holder.soldOutView.setVisibility(View.GONE);
		}
		holder.title.setText(maketInfo.getTitle());
		String score = PointFormatter.formatPoints(scoreValue, goldValue, 1);
		holder.score.setText(score);

		String originScore = maketInfo.getOld_score();
		String originGold = maketInfo.getOld_gold();
		String oldScore = PointFormatter.formatPoints(originScore, originGold,
				0);
		holder.oldScore.setText(oldScore);
		// Paint.setFlags replaces the whole flag set, so strike-through is the only paint flag
		// left on this view.
		holder.oldScore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线

		// A new listener is set on each bind, so the button of a recycled row is tied to the item
		// it now shows.
		holder.exchangeButton
				.setOnClickListener(new ExchangeItemClickListener(this,
						maketInfo));
	}

}
