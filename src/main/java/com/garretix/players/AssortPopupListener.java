/*
 * Handles the city picker's letter side bar. Each selected letter scrolls the city list to that
 * letter's group and shows the letter in a centred popup. Releasing the touch closes the popup.
 */
package com.garretix.players;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garretix.R;

class AssortPopupListener implements AssortListener {

    final CitiesListActivity activity;
    View view;
    PopupWindow popup;
    TextView letterText;

    /**
     * The popup content is inflated only once and reused for every popup.
     */
    AssortPopupListener(final CitiesListActivity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.citys_assort,
                null);
        letterText = (TextView) view.findViewById(R.id.txt_cs_letter);
    }

    @Override
    public void onTouchReleased() {
        if (popup != null) {
            popup.dismiss();
        }
        // Clearing the reference makes the next selection create and show a new popup.
        popup = null;
    }

    @Override
    public void onLetterSelected(String letter) {
        // Relies on cityAdapter, which CitiesListHandler sets when the city list arrives. A letter
        // with no cities gives -1, and the list stays where it is.
        int position = activity.cityAdapter.getGroups().getCache()
                .indexOfKey(letter);
        if (position != -1) {
            activity.cityListView.setSelectedGroup(position);
        }

        if (popup != null) {
            letterText.setText(letter);

        } else {
            // The popup is 176 by 176 pixels, not focusable, and centred over the whole window.
            popup = new PopupWindow(view, 176, 176, false);
            popup.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        }

        letterText.setText(letter);
    }

}
