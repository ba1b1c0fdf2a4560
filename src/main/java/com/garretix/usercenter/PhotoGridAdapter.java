/*
 * Lays a MediaStore image cursor out as list rows of three square thumbnails; the first cell of
 * the first row is a fixed placeholder tile, not a photo. getCount and getView convert between row
 * numbers and cursor positions using columnCount and offset. bindView then steps the cursor
 * forward up to twice to fill the row. Thumbnails come from the activity's imageLoader cache. On a
 * miss, a ThumbnailLoader is queued on the activity's ioExecutor and reports back through a
 * ThumbnailHandler tied to that cell. Every photo cell's click goes to the activity, and cells
 * whose ID equals selectedPath show their selection mark.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garretix.activitis.BaseApplication;

class PhotoGridAdapter extends android.support.v4.widget.CursorAdapter {

    final PhotoChooseActivity activity;
    /**
     * Compared with each cell's image _ID string; null marks no cell.
     */
    public String selectedPath;

    /**
     * Cells per row; the three-slot arrays and imagePaths in bindView also assume three.
     */
    int columnCount = 3;
    /**
     * 网格的偏移量，第一个格子固定显示图标
     */
    int offset = 1;
    /**
     * Cursor given at construction; getCount reads its size.
     */
    Cursor cursor;
    /**
     * Side length in pixels of each square cell.
     */
    int itemSize;


    public PhotoGridAdapter(PhotoChooseActivity activity, Context context, Cursor cursor) {
        super(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
        this.activity = activity;
        this.cursor = cursor;
        // Screen width minus four gaps of 4dp, split across three cells. For example, with a
        // 1080px screen and dp2px returning 12: (1080 - 48) / 3 = 344.
        itemSize = BaseApplication.screenWidth - activity.dp2px(activity.getApplicationContext(), 4.0F) * 4;
        itemSize = itemSize / 3;
    }

    private void loadThumbnail(ImageView imageView, String path, int position) {
        // Created here on the thread binding the views, so the decoded bitmap is delivered back on
        // that thread.
        ThumbnailHandler uiHandler = new ThumbnailHandler(this, imageView, path);
        Bitmap bitmap = activity.imageLoader.getBitmap(path);
        if (bitmap == null) {
            // Shows the default picture until the background load posts the real thumbnail.
            imageView.setImageResource(R.drawable.pic_qj_pic_default);
            // position is the row index, which ThumbnailLoader checks against the list's visible
            // range.
            activity.ioExecutor.submit(new ThumbnailLoader(this, position, path, uiHandler));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup group) {
        // Every row uses the same three-cell layout; the cells are looked up again in bindView.
        return activity.inflater.inflate(R.layout.row_photo_album_row, null);
    }

    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        // Cells are found again on every bind and held in the shared ThumbnailViews arrays for the
        // rest of this call.
        ThumbnailViews.thumbnails[0] = (ImageView) v.findViewById(R.id.thumbnail1);
        ThumbnailViews.thumbnails[1] = (ImageView) v.findViewById(R.id.thumbnail2);
        ThumbnailViews.thumbnails[2] = (ImageView) v.findViewById(R.id.thumbnail3);
        ThumbnailViews.selectedMarks[0] = (ImageView) v.findViewById(R.id.selection1);
        ThumbnailViews.selectedMarks[1] = (ImageView) v.findViewById(R.id.selection2);
        ThumbnailViews.selectedMarks[2] = (ImageView) v.findViewById(R.id.selection3);

        // The activity receives every cell's click; cells are told apart by their tags.
        ThumbnailViews.thumbnails[0].setOnClickListener(activity);
        ThumbnailViews.thumbnails[1].setOnClickListener(activity);
        ThumbnailViews.thumbnails[2].setOnClickListener(activity);

        // getView has already moved the cursor to the row's first photo, so its position
        // identifies the row.
        int pos = cursor.getPosition();
        int imageIdCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
        cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // Row index from the cursor position, e.g. position 2 gives (2 + 1) / 3 = 1 and position 5
        // gives 2; position 0 gives row 0.
        int actualPos = (pos + offset) / columnCount;
        // Holds the row's _ID strings rather than file paths; null means no image for that cell.
        String[] imagePaths = new String[3];
        // Any position other than 0 is a full photo row; position 0 is the first row, whose first
        // cell is the placeholder.
        if (pos != 0) {
            imagePaths[0] = cursor.getString(imageIdCol);
            ThumbnailViews.thumbnails[0].setVisibility(View.VISIBLE);
            // Undoes the CENTER scale type and WHITE background a recycled first-row view may
            // still carry from the placeholder.
            ThumbnailViews.thumbnails[0].setScaleType(ThumbnailViews.thumbnails[1].getScaleType());
            ThumbnailViews.thumbnails[0].setBackgroundResource(0);
            /*Going 1->2 position*/
            if (cursor.moveToNext()) {
                imagePaths[1] = cursor.getString(imageIdCol);
                ThumbnailViews.thumbnails[1].setVisibility(View.VISIBLE);
            } else {
                ThumbnailViews.thumbnails[1].setVisibility(View.GONE);
                imagePaths[1] = null;
            }
            /*Going 2->3 position*/
            if (cursor.moveToNext()) {
                imagePaths[2] = cursor.getString(imageIdCol);
                ThumbnailViews.thumbnails[2].setVisibility(View.VISIBLE);
            } else {
                ThumbnailViews.thumbnails[2].setVisibility(View.GONE);
                imagePaths[2] = null;
            }

            for (int i = 0; i < ThumbnailViews.thumbnails.length; i++) {
                ImageView imageView = ThumbnailViews.thumbnails[i];
                ImageView selectedView = ThumbnailViews.selectedMarks[i];
                // Every cell is forced to the same square size, whether or not it is visible.
                imageView.getLayoutParams().width = itemSize;
                imageView.getLayoutParams().height = itemSize;
                if (imageView.getVisibility() == View.VISIBLE) {
                    if (imagePaths[i] != null) {
                        // The tag is the image ID that ThumbnailHandler compares against, so a
                        // late result for a recycled cell is dropped.
                        imageView.setTag(imagePaths[i]);
                        loadThumbnail(imageView, imagePaths[i], actualPos);
                        // TextUtils.equals tolerates null on either side, so a null selectedPath
                        // shows no mark.
                        if (TextUtils.equals(imagePaths[i], selectedPath)) {
                            selectedView.setVisibility(View.VISIBLE);
                        } else {
                            selectedView.setVisibility(View.GONE);
                        }
                    } else {
                        // A visible cell whose ID came back null is hidden instead of loading.
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The placeholder is centered unscaled; the photo rows restore the normal scale type
            // from the second cell.
            ThumbnailViews.thumbnails[0].setScaleType(ImageView.ScaleType.CENTER);
            // The first-row branch reads the current position without moving, since cell 0
            // consumes no cursor row; an empty cursor is already after the last row, which hides
            // this cell.
            if (!cursor.isAfterLast()) {
                imagePaths[1] = cursor.getString(imageIdCol);
                ThumbnailViews.thumbnails[1].setVisibility(View.VISIBLE);
            } else {
                ThumbnailViews.thumbnails[1].setVisibility(View.GONE);
                imagePaths[1] = null;
            }
            /*Going 2->3 position*/
            if (cursor.moveToNext()) {
                imagePaths[2] = cursor.getString(imageIdCol);
                ThumbnailViews.thumbnails[2].setVisibility(View.VISIBLE);
            } else {
                ThumbnailViews.thumbnails[2].setVisibility(View.GONE);
                imagePaths[2] = null;
            }

            for (int i = 0; i < ThumbnailViews.thumbnails.length; i++) {
                ImageView imageView = ThumbnailViews.thumbnails[i];
                ImageView selectedView = ThumbnailViews.selectedMarks[i];
                imageView.getLayoutParams().width = itemSize;
                imageView.getLayoutParams().height = itemSize;
                if (i == 0) {
                    // The placeholder gets an Integer tag, never an image ID, and shows no
                    // selection mark.
                    imageView.setImageDrawable(activity.placeholder);
                    imageView.setTag(Integer.valueOf(i));
                    selectedView.setVisibility(View.GONE);
                    imageView.setBackgroundResource(R.color.WHITE);
                } else if (imageView.getVisibility() == View.VISIBLE && imagePaths[i] != null) {
                    imageView.setTag(imagePaths[i]);
                    loadThumbnail(imageView, imagePaths[i], actualPos);
                    // An empty ID string never shows the selection mark.
                    if (!TextUtils.isEmpty(imagePaths[i])) {
                        if (TextUtils.equals(imagePaths[i], selectedPath)) {
                            selectedView.setVisibility(View.VISIBLE);
                        } else {
                            selectedView.setVisibility(View.GONE);
                        }
                    } else {
                        selectedView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }

    @Override
    public int getCount() {
        // Rows needed for count + offset cells, rounded up and at least one. For example, 5 images
        // give 6 / 3 = 2 rows, 7 images give 8 / 3 = 2 plus 1 for the remainder = 3 rows, and 0
        // images give 1 row holding only the placeholder.
        int count = (cursor.getCount() + offset) / columnCount;
        count = (cursor.getCount() + offset) % columnCount > 0 ? count + 1 : count;
        count = count == 0 ? count + 1 : count;
        return count;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Mirrors CursorAdapter's own check: binding without valid cursor data is an error.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        int pos = position;
        // Row to first cursor index, e.g. row 0 gives -1, clamped to 0; row 1 gives 2, and row 2
        // gives 5.
        pos = (pos * columnCount) - offset;
        pos = pos < 0 ? 0 : pos;
        mCursor.moveToPosition(pos);
        if (convertView == null)
            convertView = newView(mContext, mCursor, parent);
        bindView(convertView, mContext, mCursor);
        return convertView;
    }
}
