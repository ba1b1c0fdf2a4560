/*
 * Runs on the activity's message loop and turns request results and download events into changes
 * on the game details screen. Loading is chained: the details result (291) sets the info and asks
 * for comments, the comments result (309) is passed on and asks for related games, and that result
 * (292) goes to the share listener. Download messages (301, 303, 300) change the screen only when
 * the activity's download status matches the current game's id. The last progress value is kept
 * between messages, so a status change can tell whether any progress has arrived.
 */
package com.garretix.gameDetail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.RelateGameInfo;
import com.garretix.request.GradeListRequest;
import com.garretix.request.RelateGameRequest;
import com.garretix.util.AppPackageHelper;
import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class GameDetailsHandler extends Handler {

    final GameDetailsActivity activity;
    /**
     * Last percentage reported for this game. It starts at 0 and only progress messages (301)
     * change it.
     */
    private int downloadProgress;

    GameDetailsHandler(GameDetailsActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is closed before the switch, so results and errors alike end the
        // wait.
        DialogUtils.dismissDialog(activity.loadingDialog);
        GradeListRequest gradeListRequest;
        List<NameValuePair> params;

        switch (msg.what) {
            case 291: // 游戏详情已加载，接着请求评论列表
                activity.setInfo(msg);
                // The comment request reports back to this same handler with code 309, so comments
                // are only requested after the details have been set.
                gradeListRequest = new GradeListRequest(activity.context);
                params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("game_id", activity.gameId));
                params.add(new BasicNameValuePair("page", "1"));
                // Page 1 with 50 rows, so only the first 50 comments are loaded.
                params.add(new BasicNameValuePair("row", "50"));
                gradeListRequest.onPrepared(activity.handler, params,
                        309, "get");
                break;

            case 310: // 收藏/取消收藏结果
                // The flag and the heart icon follow the action that was sent ("1" adds, anything
                // else removes), not the contents of the message.
                if ("1".equals(activity.collectType)) {
                    activity.game.setIs_collect(1);
                    activity.collectButton.setImageResource(R.drawable.collect_hollow_heart);
                    Toast.makeText(activity.context, "成功加入收藏", Toast.LENGTH_SHORT).show();
                } else {
                    activity.game.setIs_collect(0);
                    activity.collectButton.setImageResource(R.drawable.collect_heart);
                    Toast.makeText(activity.context, "已取消收藏", Toast.LENGTH_SHORT).show();
                }
                break;

            case 303: // 下载状态变化
                // Status changes apply only when the download being tracked is this screen's game.
                if (activity.game != null
                        && activity.getDownloadStatus().equals(activity.game.getId())) {
                    // msg.obj must be an Integer here, because a null or another type throws on
                    // the cast.
                    switch ((Integer) msg.obj) {
                        case 6: // 下载中
                            activity.progressBar.setVisibility(View.VISIBLE);
                            activity.actionButton.setVisibility(View.GONE);
                            // If no progress has arrived yet, the bar is set to 1 instead of
                            // staying at 0.
                            if (downloadProgress <= 0) {
                                activity.progressBar.setProgress(1);
                            }
                            break;
                        case 7: // 下载完成
                            activity.progressBar.setVisibility(View.GONE);
                            activity.actionButton.setVisibility(View.VISIBLE);
                            activity.actionButton.setText("安装");
                            break;
                        // Every other status shows the button again with the text "继续" (continue).
                        default:
                            activity.progressBar.setVisibility(View.GONE);
                            activity.actionButton.setVisibility(View.VISIBLE);
                            activity.actionButton.setText("继续");
                            break;
                    }
                }
                break;

            case 301: // 下载进度更新
                // Progress also needs downloads to be enabled on the activity.
                if (activity.downloadEnabled && activity.game != null
                        && activity.getDownloadStatus().equals(activity.game.getId())) {
                    // arg1 carries the game id and arg2 the percentage.
                    downloadProgress = msg.arg2;
                    int gameId = msg.arg1;
                    // At 100 or more, the game's record is read from the local database (the int
                    // id is turned into a string) and its APK is installed, and the button takes
                    // the bar's place. For example, arg2 = 100 starts the install, while arg2 = 40
                    // shows the bar at 40.
                    if (downloadProgress >= 100) {
                        Context context = activity.context;
                        GamesInfo gamesInfo = activity.gameDbHelper.getGame(gameId
                                + "");
                        PathUtils.installApk(context,
                                gamesInfo);
                        activity.progressBar.setVisibility(View.GONE);
                        activity.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.actionButton.setVisibility(View.GONE);
                        activity.progressBar.setProgress(downloadProgress);
                    }
                }
                break;

            case 300: // 网络异常
                if (activity.game != null
                        && activity.getDownloadStatus().equals(activity.game.getId())) {
                    // The "网络不见了" (network lost) toast is shown only for this game's download.
                    Toast.makeText(activity.context, "网络不见了", Toast.LENGTH_SHORT)
                    .show();
                }
                break;
            case 298:
                if (activity.game != null
                        && !activity.getDownloadStatus().equals(activity.game.getId())) {
                }
                break;
            case 299:
                if (activity.game != null
                        && !activity.getDownloadStatus().equals(activity.game.getId())) {
                }
                break;
            case 292: // 相关游戏
                // The list is kept on the activity and passed to the share listener, which
                // GameInfoFragment registers to fill its related-games grid.
                activity.relatedGames = (List<RelateGameInfo>) msg.obj;
                if (activity.shareListener != null) {
                    activity.shareListener.onRelatedLoaded(activity.relatedGames);
                }
                break;
            case 309: // 评论列表，接着请求相关游戏
                // Comments are stored and passed, together with the game, to the related listener
                // before related games are requested.
                activity.listItems = (List<GameDetailInfo>) msg.obj;
                if (activity.relatedListener != null) {
                    activity.relatedListener.onDetailLoaded(activity.getGame(),
                            activity.listItems);
                }

                // This request takes its code (292) and parameters itself, so onPrepared gets null
                // params and 0.
                RelateGameRequest relatedRequest = new RelateGameRequest(
                        "Game/getRelated", 292,
                        activity.context);
                relatedRequest.addParam(new BasicNameValuePair("id", activity.gameId));
                relatedRequest.addParam(new BasicNameValuePair("platform", "0"));
                relatedRequest.onPrepared(activity.handler, null, 0, "get");
                break;

            case 317: // 开始下载游戏
                // msg.obj must be the GamesInfo to download. After the download starts, a
                // notification says "下载的游戏都在这里" (downloaded games are all here).
                GamesInfo gamesInfo=(GamesInfo)msg.obj;
                activity.downloadGame(gamesInfo);

                AppPackageHelper.showInstallNotification("下载的游戏都在这里" ,activity.context);

                break;
            default:
                // Codes without their own case show the text of msg.obj as a toast, and a null obj
                // shows nothing.
                if (msg.obj != null) {
                    Toast.makeText(activity.context, msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
