/*
 * Shows the user's membership cards in a pull-to-refresh grid. onCreate shows a loading dialog and
 * requests UserCard/getPageInfo with the uid using code 291. Every onResume calls loadCards, which
 * asks for the first 10 cards with code 289. Both requests use the same MyCardListHandler bound to
 * this activity. setCards always adds a placeholder card whose image is defaultImage at the end,
 * so the card list it stores is never empty.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.pojo.CardImageInfo;
import com.garretix.pojo.MyCardInfo;
import com.garretix.request.CardImageRequest;
import com.garretix.request.CardListTask;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyCardListActivity extends Activity {

	List<MyCardInfo> cards;
	Context context;
	private RelativeLayout addCardLayout;
	PullToRefreshGridView cardGrid;
	MyCardListAdapter cardAdapter;
	LoadingDialog loadingDialog;
	CardImageInfo cardImageInfo;
	private Handler handler = new MyCardListHandler(this);

	public void loadCards(){

		cardAdapter = null;
		CardListTask listRequest = new CardListTask("UserCard/getCardListByUser");
		String uid = UserPrefs.getUid(context);
		String tokenC = UserPrefs.getToken(context);

		// If either the uid or the token is missing from prefs, no request is sent.
		if(uid!=null && tokenC!=null){

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid" , uid));
			params.add(new BasicNameValuePair("page" , "1"));
			params.add(new BasicNameValuePair("row" , String.valueOf(10)));
			listRequest.onPrepared(handler, params, 289, "get");
		}
	}

	/**
	 * Example: null becomes a single placeholder labelled 添加会员卡, and a list of 3 cards becomes 4
	 * with an unlabelled placeholder last. A non-null list is changed in place and stored as is,
	 * not copied.
	 */
	public void setCards(List<MyCardInfo> cardList){

		if(cardList == null){

			cardList = new ArrayList<MyCardInfo>();
			MyCardInfo defaultCard = new MyCardInfo();
			defaultCard.setCard_img("defaultImage");
			defaultCard.setCard_shop_name("添加会员卡");
			cardList.add(defaultCard);

		} else{

			MyCardInfo defaultCard = new MyCardInfo();
			defaultCard.setCard_img("defaultImage");
			cardList.add(defaultCard);
		}
		cards = cardList;
	}
	/**
	 * Adds to the list stored by setCards, so setCards must have run first. The new cards are
	 * placed after the placeholder.
	 */
	protected void appendCards(List<MyCardInfo> cardList){
		this.cards.addAll(cardList);
	}
	private AdapterView.OnItemClickListener itemClickListener = new MyCardListItemClickListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		setContentView(R.layout.activity_my_card_list);
		context = this;
		((TextView)findViewById(R.id.special_header_title)).setText("我的会员卡");
		addCardLayout = (RelativeLayout)findViewById(R.id.card_add_layout);
		addCardLayout.setOnClickListener(new MyCardListBackListener(this));
		cardGrid = (PullToRefreshGridView)findViewById(R.id.integral_card_list);
		emptyText = (TextView)findViewById(R.id.empty_content);
		cardGrid.setOnItemClickListener(itemClickListener);
		cardGrid.setOnRefreshListener(new MyCardListRefreshListener(this));
		// Dismisses any earlier dialog before storing a new one, so loadingDialog always refers to
		// the dialog currently on screen.
		DialogUtils.dismissDialog(loadingDialog);
		loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(
				MyCardListActivity.this, 
				null, 
				"正在获取", 
				false, 
				true);


		// 291 is given both to the request constructor and to onPrepared.
		CardImageRequest getRequest = new CardImageRequest("UserCard/getPageInfo", 291);
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("uid" , UserPrefs.getUid(context)));
		getRequest.onPrepared(handler, params, 291, "get");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.clearMemoryCache();
	}
	TextView emptyText;
	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("我的会员卡列表");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		// Runs on every resume. On the first launch this comes after the page-info request that
		// onCreate started.
		loadCards();
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("我的会员卡列表");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
