/*
 * Caches the views of one download row so listeners such as DownloadButtonClickListener and
 * DownloadStateListener2 can update them without finding them again; the view fields are assigned
 * after construction and stay null until then.
 */
package com.garretix.hall.downloadView;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.recommend.RoundProgressBar;

final class DownloadItemHolder {
  final DownloadAdapter owner;
  RoundProgressBar progressBar;
  CheckBox selectBox;
  TextView nameText;
  TextView versionText;
  TextView stateText;
  TextView sizeText;
  TextView speedText;
  ImageView icon;
  RelativeLayout container;
  LinearLayout progressLayout;
  ImageView badge;
  Button actionButton;
  View divider;

  DownloadItemHolder(DownloadAdapter owner) {
    this.owner = owner;
  }
}
