/*
 * A form for rating a game with stars plus a short review. onCreate binds the views and listeners,
 * then reads the game id from the intent. On submit, a present game id and a nonzero grade are
 * required. A loading dialog is then shown and "Game/grade" is posted with game id, uid, grade and
 * the trimmed review, with code 310 and the handler given for the reply. The close button just
 * finishes the activity.
 */
package com.garretix.gameDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.request.ServerTimeRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
public class SendCommentsActivity extends Activity implements View.OnClickListener{
    Context context;
    /**
     * Starts at 5, so submitting without touching the stars sends 5. Only a grade of 0 is refused
     * at submit.
     */
    int grade = 5;
    RatingBar ratingBar;
    private Button submitButton;
    private ImageView closeButton;
    EditText reviewEdit;
    TextView gradeText;
    LoadingDialog loadingDialog;
    private String gameId;
    private Handler handler = new SendCommentsHandler(this);

    private void initViews() {
        ratingBar = (RatingBar)findViewById(R.id.ratingbar_grade);
        submitButton = (Button)findViewById(R.id.bt_submit);
        reviewEdit = (EditText) findViewById(R.id.et_input_comment);
        gradeText=(TextView)findViewById(R.id.tv_grade);
        closeButton=(ImageView)findViewById(R.id.btn_comment_close);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Limits the review to 50 characters as typed. It is trimmed again when sent.
        reviewEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        // Called from initViews because the text and rating listeners need reviewEdit and
        // ratingBar bound first.
        setupListeners();
    }


    @Override
    public void onClick(View v) {
        if(v==submitButton) {
            // A missing game id is checked before the grade, so with no "the_game_id" extra the
            // grade is never examined.
            if(gameId!=null){
                if(grade!=0){
                    String uid=UserPrefs.getUid(context);
                    loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
                    // The endpoint and code 310 go into the constructor, while onPrepared supplies
                    // the handler and the "post" method.
                    ServerTimeRequest gradeRequest = new ServerTimeRequest("Game/grade",310);
                    gradeRequest.addParam(new BasicNameValuePair("game_id",gameId));
                    gradeRequest.addParam(new BasicNameValuePair("uid", uid));
                    gradeRequest.addParam(new BasicNameValuePair("grade",String.valueOf(grade)));
                    // The review may be empty after trimming. It is still sent.
                    gradeRequest.addParam(new BasicNameValuePair("review",reviewEdit.getText().toString().trim()));
                    gradeRequest.onPrepared(handler,null,0,"post");
                }else{
                    Toast.makeText(context,"您还没有进行评星哦",Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(context,"这个游戏不存在了,无法进行评论",Toast.LENGTH_LONG).show();
            }
        } else if(v==closeButton) {
        finish();
        }
}

    private void setupListeners(){
        reviewEdit.addTextChangedListener(new ReviewTextWatcher(this));
        ratingBar.setOnRatingBarChangeListener(new SendCommentsRatingListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comments);
        context = this;
        MobclickAgent.openActivityDurationTrack(false);
        initViews();
        Intent intet=getIntent();
        // Read after initViews, but clicks cannot be handled until onCreate returns, so gameId is
        // set before any submit check runs.
        gameId=intet.getStringExtra("the_game_id");
    }

    /**
	 * 在onPause和onResume中进行页面统计
	 */
	 @Override
	 public void onPause() {
	 	 // This manual page tracking matches onResume, because automatic activity tracking is
	 	 // turned off in onCreate.
	 	 super.onPause();
	 	MobclickAgent.onPageEnd("玩家评论页面");
	 	MobclickAgent.onPause(this);
	 	StatisticsAgent.onPause(this);
	 }
	@Override
	protected void onResume() {
	 	 super.onResume();
	 	 MobclickAgent.onPageStart("玩家评论页面");
	 	 MobclickAgent.onResume(this);
	 	StatisticsAgent.onResume(this);
	 	
	 }

}
