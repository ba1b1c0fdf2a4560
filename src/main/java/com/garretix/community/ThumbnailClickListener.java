/*
 * Opens PhotoPreviewActivity for a post's images when a grid cell is tapped. Each entry of the
 * post's path array is wrapped in a PhotoModel, and the list is passed along with a sendInvitation
 * flag of false and the tapped cell index. A null path array makes the tap do nothing.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.InvitationInfo;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ThumbnailClickListener implements AdapterView.OnItemClickListener {
    private int position;
    final InvitationAdapter adapter;

    public ThumbnailClickListener(InvitationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Two positions meet here. The field is the post's row, while the parameter, which shadows it,
     * is the cell index in the grid and becomes the preview's start position.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] pathes = adapter.invitations.get(this.position).getPath();
        if (pathes != null) {
            List<PhotoModel> photos = new ArrayList();

            for(int i = 0; i < pathes.length; ++i) {
                PhotoModel photo = new PhotoModel();
                photo.setOriginalPath(pathes[i]);
                photos.add(photo);
            }

            Intent intent = new Intent(adapter.context, PhotoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("photos", (Serializable)photos);
            bundle.putBoolean("sendInvitation", false);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
