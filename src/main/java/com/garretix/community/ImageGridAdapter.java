/*
 * Shows a list of image URLs as ImageViews, loading each one through the shared ImageLoader with
 * the application's gameDetail options. Callers fill the live list returned by getImageUrls and
 * then refresh the adapter. With two or more URLs, each cell is a square a third as wide as the
 * screen minus 72dp. With exactly one URL, the image is half the screen width tall and is loaded
 * without its "!" suffix.
 */
package com.garretix.community;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter
{
	private List<String> imageUrls = new ArrayList<String>();
	private Context context;

	private AbsListView.LayoutParams itemParams;

	public ImageGridAdapter(Context context)
	{
		this.context = context;
		// Worked example: on a 1080px screen where 72dp is 216px, each side is (1080 - 216) / 3 =
		// 288px. These params are built once and shared by every cell.
		itemParams = new AbsListView.LayoutParams((BaseApplication.screenWidth
				- DensityUtil.dpToPx(this.context, 72)) / 3, (BaseApplication.screenWidth
				- DensityUtil.dpToPx(this.context, 72)) / 3);
	}

	/**
	 * Returns the field itself, so adding to or clearing this list changes what the adapter shows
	 * once it is notified.
	 */
	public List<String> getImageUrls()
	{
		return this.imageUrls;
	}

	public int getCount()
	{
		return this.imageUrls.size();
	}

	public Object getItem(int position)
	{
		return this.imageUrls.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		if (convertView == null)
		{
			ImageView imageView = new ImageView(this.context);
			view = imageView;
		} else
		{
			view = convertView;
		}
		// An empty list gives a count of 0, so getView is not reached in that case. Both sizing
		// branches end with CENTER_CROP applied.
		if (imageUrls.size() > 1)
		{

			view.setLayoutParams(itemParams);
			ImageLoader.getInstance().displayImage(
					imageUrls.get(position), (ImageView) view,
					BaseApplication.gameDetail);

		} else if (imageUrls.size() == 1)
		{
			int imageHeight = BaseApplication.screenWidth / 2;
			// Only a device whose model string is exactly "MX4 Pro" gets an explicit width. Every
			// other device uses WRAP_CONTENT with the same height.
			if ("MX4 Pro".equals(Build.MODEL))
			{
				view.setLayoutParams(new AbsListView.LayoutParams(
						BaseApplication.screenWidth
								- DensityUtil.dpToPx(context, 72), imageHeight));
			} else
			{
				view.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.WRAP_CONTENT, imageHeight));
			}
			// A URL that does not contain "!" is loaded as it is.
			String imageUrl = imageUrls.get(position);
			int markIndex = imageUrl.indexOf("!");
			// a single image is loaded without the part from "!" on
			ImageLoader.getInstance().displayImage(markIndex >= 0 ? imageUrl.substring(0, markIndex) : imageUrl,
							(ImageView) view, BaseApplication.gameDetail);

		}
		((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
		return view;
	}

}
