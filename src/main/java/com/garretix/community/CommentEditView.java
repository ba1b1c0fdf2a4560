/*
 * A FrameLayout that inflates comment_edit_view into itself, with a text box, a send button and a
 * praise icon. All three constructors end in initView, so every way of creating it gives the same
 * child views and click wiring. setOnSendListener and setSendListener set the same field, so
 * whichever is called last wins. A CommentTextWatcher built with this view is attached to the text
 * box.
 */
package com.garretix.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.garretix.R;

/**
 * 评论控件类
 *
 */
public class CommentEditView extends FrameLayout implements View.OnClickListener {
	/**
	 * 评论输入控件：发送按钮把文字交给 sendListener，赞图标触发 praiseListener.onAction()。
	 */
	private Context context;
	private View rootView;
	EditText commentInput;
	private Button sendButton;
	private TextCallback sendListener;
	private ImageView praiseIcon;
	private ActionCallback praiseListener;
	int targetPosition = -1;
	TextInputCallback textChangeListener;
	
	public CommentEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}
	
	public CommentEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}
	
	public CommentEditView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		// The layout is inflated without a parent and then added, so its root becomes this frame's
		// single child.
		rootView = View.inflate(context, R.layout.comment_edit_view, null);
		praiseIcon = (ImageView) rootView.findViewById(R.id.comment_edit_praise_icon);
		commentInput = (EditText) rootView.findViewById(R.id.comment_edit_text);
		sendButton = (Button) rootView.findViewById(R.id.send_message_btn);
		sendButton.setOnClickListener(this);
		praiseIcon.setOnClickListener(this);
		addView(rootView);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
	}
	
	public void setOnSendListener(TextCallback sendListener) {
		this.sendListener = sendListener;
	}
	
	/**
	 * 设置输入框提示文字
	 * @param hint
	 */
	public void setInitHint(String hint) {
		commentInput.setHint(hint);
	}

	@Override
	public void onClick(View v) {
		if (v == sendButton) {
			if (sendListener != null) {
				String tempContent = commentInput.getText().toString();
				// replaceAll takes a regex, and "[*]" is a character class matching a literal
				// asterisk. For example, "a*b**" becomes "a,b,,".
				String sendContent = tempContent.replaceAll("[*]", ",");
				// The text is read before the box is cleared, so the listener gets the typed
				// content while the box already shows empty. With no send listener, the text stays
				// in the box.
				commentInput.setText("");
				sendListener.onText(sendContent);
			}
		} else if (v == praiseIcon) {
			if (praiseListener != null) {
				praiseListener.onAction();
			}
		}
	}
	
	/**
	 * 设置赞监听
	 * @param clickPraiseListener
	 */
	public void setClickPraiseListener(ActionCallback clickPraiseListener) {
		this.praiseListener = clickPraiseListener;
	}
	
	/**
	 * 设置赞状态
	 * @param has_praise
	 */
	public void setPraiseStatus(boolean has_praise) {
		// This only swaps the icon background and calls no listener.
		if (has_praise) {
			praiseIcon.setBackgroundResource(R.drawable.ic_hadpraise);
		} else {
			praiseIcon.setBackgroundResource(R.drawable.ic_comment_praise);
		}
	}
	
	public void setSendListener(TextCallback sendListener) {
		this.sendListener = sendListener;
	}
	
	/**
	 * 设置文字监听
	 * @param textChangeListener
	 */
	public void setTextChangeListener(TextInputCallback textChangeListener) {
		this.textChangeListener = textChangeListener;
	}
}
