package com.garretix.search;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;

class GameActionClickListener  implements OnClickListener{
	private final GamesInfo game;
	private final ViewHolder holder;
	final GameListAdapter adapter;
	GameActionClickListener (GameListAdapter adapter,GamesInfo game,ViewHolder holder) {
		this.adapter = adapter;
		this.game = game;
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		if(ActivityStack.isWithinInterval(800L)){

			return;
		}
		GamesInfo appDownloadInfo = adapter.localStore.getGame(game.getId());
		String handleType = holder.downloadText.getText().toString();
		if(handleType.equals("启动")){
			String packageName = AppPackageHelper.findPackageByLabel(adapter.context, game.getName());
			if (TextUtils.isEmpty(packageName)||!PathUtils.launchGame(adapter.context, packageName)) {
				Toast.makeText(adapter.context, "启动失败！", Toast.LENGTH_SHORT).show();;
			}
		}else if(handleType.equals("下载")){

			if(TextUtils.isEmpty(appDownloadInfo.getId())||appDownloadInfo.getProcess()<100){
				adapter.downloadManager.downloadGame(game);
				holder.progressText.setText("等待中");
				holder.downloadText.setText("暂停");
				holder.progressLayout.setVisibility(View.VISIBLE);
			}else{
				PathUtils.installApk(adapter.context, appDownloadInfo);
			}
		}else if(handleType.equals("更新")){
			if(TextUtils.isEmpty(appDownloadInfo.getId())||appDownloadInfo.getProcess()<100){
				adapter.downloadManager.downloadGame(game);

			}else{
				PathUtils.installApk(adapter.context, appDownloadInfo);

			}
		}else if(handleType.equals("安装")){
			if(TextUtils.isEmpty(appDownloadInfo.getId())){
				if(handleType.equals("下载")){
				}  
			}else{
				PathUtils.installApk(adapter.context, appDownloadInfo);
			}
		}else if(handleType.equals("暂停")){
			adapter.downloadManager.removeGame(appDownloadInfo);
			holder.downloadText.setText("继续");
			holder.progressText.setText("暂停中");
		}else if (handleType.equals("继续")) {
			adapter.downloadManager.addDownload(appDownloadInfo);
			holder.downloadText.setText("暂停");
			holder.progressText.setText("等待中");
		}else if(handleType.equals("重试")){
			adapter.downloadManager.addDownload(appDownloadInfo);
			holder.downloadText.setText("暂停");
			holder.progressText.setText("等待中");
		}
	}
}
