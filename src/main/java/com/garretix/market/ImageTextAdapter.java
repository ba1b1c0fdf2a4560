/*
 * Shows a list of ImageTextItem entries, each row holding optional HTML text and an optional
 * image. getView reuses a recycled row's ImageTextViewHolder, or inflates image_text_item and
 * keeps its two views in a new one. bindViewHolder then shows or hides each view depending on
 * whether its value is empty. A null list counts as zero rows.
 */
package com.garretix.market;

import com.garretix.R;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter {

	private List<ImageTextItem> items;

	private Context context;

	public ImageTextAdapter(Context context, List<ImageTextItem> items) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Both views are set visible or gone on every bind, because a recycled row may still carry
	 * another item's state.
	 */
	private void bindViewHolder(int position, ImageTextViewHolder vh) {
		//bind text
		String string = items.get(position).getText();
		if (!TextUtils.isEmpty(string)) {
			vh.textView.setVisibility(View.VISIBLE);
			// Html.fromHtml treats plain newlines as whitespace, so each "\n" becomes <br> to keep
			// the line breaks. LinkMovementMethod then makes links in the text clickable.
			string  = string.replace("\n","<br>");
			vh.textView.setText(Html.fromHtml(string));
			vh.textView.setMovementMethod(LinkMovementMethod.getInstance());

		} else {
			vh.textView.setVisibility(View.GONE);
		}
		// An empty or null URL hides the image view; otherwise the image loads asynchronously with
		// the shared default options.
		String imageUrl = items.get(position).getImageUrl();
		if (!TextUtils.isEmpty(imageUrl)) {
			vh.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(imageUrl, vh.imageView,BaseApplication.taskDetailDefaultImg);
		} else {
			vh.imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		if (items == null || items.size() == 0) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (items == null || items.size() == 0) {
			return 0;
		} else {
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextViewHolder vh = null;
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.image_text_item,null);
			vh = new ImageTextViewHolder(this);
			vh.textView = (TextView) convertView.findViewById(R.id.marketdetail_text);
			vh.imageView = (ImageView) convertView.findViewById(R.id.marketdetail_image);
			convertView.setTag(vh);
		} else {
			vh = (ImageTextViewHolder) convertView.getTag();
		}
		bindViewHolder(position, vh);
		return convertView;
	}
}
