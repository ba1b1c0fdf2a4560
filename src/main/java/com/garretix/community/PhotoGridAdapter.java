/*
 * Grid adapter over the chosen photos. An entry whose original path is "add_failed" is drawn as
 * the add tile; any other is loaded from its local file through the image loader. Cells are
 * recycled through a holder kept in the view's tag.
 */
package com.garretix.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photoselector.model.PhotoModel;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter
{
	private List<PhotoModel> photos;

	private Context context;

	public PhotoGridAdapter(Context context, List<PhotoModel> photos)
	{
		this.photos = photos;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return photos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return photos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		PhotoGridHolder viewHolder = null;
		if (view == null)
		{
			view = View.inflate(context, R.layout.choose_photos_item, null);
			viewHolder = new PhotoGridHolder(this);
			viewHolder.image = (ImageView) view.findViewById(R.id.add_image);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (PhotoGridHolder) view.getTag();
		}
		// A recycled cell may still have a photo load running or an old image; cancelling and
		// clearing it keeps a late load from covering the add tile.
		if (photos.get(position).getOriginalPath().equals("add_failed"))
		{
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.image);
			viewHolder.image.setImageDrawable(null);
			viewHolder.image.setBackgroundResource(R.drawable.add);
		}
		else
		{
			ImageLoader.getInstance().displayImage("file://"+photos.get(position).getOriginalPath(), viewHolder.image, BaseApplication.taskDetailDefaultImg);
		}

		return view;
	}
}
