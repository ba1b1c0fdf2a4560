package com.garretix.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.download.StatsReporter;
import com.garretix.pojo.GamesInfo;
import com.garretix.recommend.RoundProgressBar;
import com.garretix.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GameListAdapter extends BaseAdapter {
	private List<GamesInfo> games = new ArrayList<GamesInfo>();
	Context context;
	private LayoutInflater inflater;
	StatsReporter localStore;
	SearchController downloadManager;
	public GameListAdapter(SearchController downloadManager,Context context, List<GamesInfo> games) {
		this.downloadManager=downloadManager;
		this.context = context;
		this.games = games;
		inflater = ((Activity) context).getLayoutInflater();
		localStore = StatsReporter.getInstance(context);
		
		
	}

	@Override
	public int getCount() {
		return this.games.size();
	}

	@Override
	public Object getItem(int position) {
		return this.games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GamesInfo game = this.games.get(position);
		final GamesInfo appDownloadInfo = localStore.getGame(game.getId());
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView =inflater.inflate(R.layout.search_item_game_info, null);
			holder.name = ((TextView)convertView.findViewById(R.id.game_item_name));
			holder.goodsIcon = ((ImageView) convertView.findViewById(R.id.game_item_goods));
			holder.taskIcon = ((ImageView) convertView.findViewById(R.id.game_item_task));
			holder.rating = ((RatingBar)convertView.findViewById(R.id.game_item_rating));
			holder.logo = ((ImageView)convertView.findViewById(R.id.game_item_logo));
			holder.size = ((TextView)convertView.findViewById(R.id.game_item_size));
			holder.downloadNumber = ((TextView)convertView.findViewById(R.id.game_item_download_number));
			holder.progressText = ((TextView)convertView.findViewById(R.id.game_item_progress_speed));
			holder.downloadControl = ((RelativeLayout)convertView.findViewById(R.id.game_item_download_control));
			holder.downloadButton = ((Button)convertView.findViewById(R.id.game_item_download_btn));
			holder.downloadText = ((TextView)convertView.findViewById(R.id.game_item_download_text));
			holder.progressLayout = ((LinearLayout)convertView.findViewById(R.id.game_item_download_progress_ll));
			holder.progressBar = ((RoundProgressBar)convertView
					.findViewById(R.id.game_item_download_rtogressbar));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.getBackground().setAlpha(230);
		ImageLoader.getInstance().displayImage(game.getGame_logo(), holder.logo, BaseApplication.options);
		holder.name.setText(game.getName());
		
		holder.rating.setRating(TextUtils.isEmpty(game.getGame_score()) ? 5f : Float.parseFloat(game.getGame_score()));
		int count = Integer.parseInt(game.getDownload_weight());
		int d = Integer.parseInt(game.getDownloadCount());
		holder.downloadNumber.setText(ActivityStack.formatDownloadCount(count + d));
		
		String size = game.getSize();
		String sizeM ;
		if(("").equals(size)||size==null||"0".equals(size)){
			sizeM="0";
			holder.size.setText(sizeM+"MB");
		}else{
			double sizeMB = Double.parseDouble(size);
			DecimalFormat decimalFormat = new DecimalFormat("#.00");
			sizeM=decimalFormat.format(sizeMB/1024/1024);
			holder.size.setText(sizeM+"MB");
		}
		
		
		int is_goods=game.getIs_goods();
		if(is_goods==0){
			holder.goodsIcon.setVisibility(View.GONE);
		}else{
			holder.goodsIcon.setVisibility(View.VISIBLE);
		}
		int is_task=game.getIs_tasks();
		if(is_task==0){
			holder.taskIcon.setVisibility(View.GONE);
		}else{
			holder.taskIcon.setVisibility(View.VISIBLE);
		}
		

		int status = game.getGameInstallStatus();
		if(TextUtils.isEmpty(appDownloadInfo.getId())){
			holder.progressLayout.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.VISIBLE);
			if(status==0){
				holder.downloadText.setText("下载");
				holder.downloadButton.setEnabled(true);
				holder.downloadButton.setBackgroundResource(R.drawable.download_btn_entity_selector);
			}else if(status == 2){
				holder.downloadText.setText("更新");
				holder.downloadButton.setEnabled(true);
				holder.downloadButton.setBackgroundResource(R.drawable.download_btn_update_selector);
			}else{
				holder.downloadText.setText("启动");
				holder.downloadButton.setEnabled(true);
				holder.downloadButton.setBackgroundResource(R.drawable.download_btn_open_selector);
			}
		}else{
			if(appDownloadInfo.getProcess()<100){

				if(downloadManager.isDownloadActive()){
					holder.downloadText.setText("暂停");
					holder.progressText.setText("等待中");
				}else{
					holder.downloadText.setText("继续");
					holder.progressText.setText("已暂停");
				}
				holder.progressBar.setProgress(appDownloadInfo.getProcess());
				holder.progressLayout.setVisibility(View.VISIBLE);
				holder.downloadButton.setVisibility(View.GONE);
			
			}else if(appDownloadInfo.getProcess()==100){
				
				if(status==0){
					holder.downloadText.setText("安装");
					holder.downloadButton.setEnabled(true);
					holder.progressLayout.setVisibility(View.GONE);
					holder.downloadButton.setVisibility(View.VISIBLE);
					holder.downloadButton.setBackgroundResource(R.drawable.download_btn_install_selector);
				}else if(status == 2){
					holder.downloadText.setText("更新");
					holder.downloadButton.setEnabled(true);
					holder.progressLayout.setVisibility(View.GONE);
					holder.downloadButton.setVisibility(View.VISIBLE);
					holder.downloadButton.setBackgroundResource(R.drawable.download_btn_update_selector);
				}else {
					holder.downloadText.setText("启动");
					holder.downloadButton.setEnabled(true);
					holder.progressLayout.setVisibility(View.GONE);
					holder.downloadButton.setVisibility(View.VISIBLE);
					holder.downloadButton.setBackgroundResource(R.drawable.download_btn_open_selector);
				}
			}
		}
		holder.gameId = game.getId();
		DownloadStatusListener downloadListener = new DownloadStatusListener(this, holder, game);
		holder.downloadControl.setOnClickListener(new GameActionClickListener(this,game,holder));
		ProgressStateListener progressListener = new ProgressStateListener(this, holder, game);
		downloadManager.addDownloadCallback(game.getId(), downloadListener);
		downloadManager.addProgressListener(game.getId(), progressListener);
		return convertView;
	}
}
