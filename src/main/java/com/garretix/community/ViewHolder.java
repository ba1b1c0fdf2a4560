/*
 * Caches one community row's child views and its own thumbnail adapter, so
 * InvitationAdapter.getView looks them up once per inflated row and reuses them when the row is
 * recycled.
 */
package com.garretix.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.garretix.widget.CategoryGridView;

final class ViewHolder {

    View contentView;
    ImageView avatar;
    ImageView genderIcon;
    TextView nickname;
    TextView userTypeTag;
    TextView contentText;
    // 帖子图片的网格视图
    CategoryGridView thumbnailGrid;
    // 发布时间文本
    TextView timeText;
    // 赞按钮
    Button praiseButton;
    // 评论按钮
    Button replyButton;

    // 回复列表布局
    View repliesLayout;

    /**
     * bindReplies fills reply1 from the reply list's first entry, reply2 from the second and
     * reply3 from the third.
     */
    View reply1Layout;

    TextView reply1Text;
    View reply2Layout;
    TextView reply2Text;
    View reply3Layout;
    TextView reply3Text;
    View moreRepliesLayout;

    ImageGridAdapter thumbnailAdapter;

    final InvitationAdapter adapter;

    ViewHolder(InvitationAdapter adapter) {
        this.adapter = adapter;
    }
}
