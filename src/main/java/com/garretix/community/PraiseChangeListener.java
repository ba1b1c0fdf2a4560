/*
 * Callback for a praise toggle at a row; PraiseClickListener passes "1" after praising and "0"
 * after unpraising.
 */
package com.garretix.community;

public interface PraiseChangeListener {
    void onPraiseChanged(int position, String status);
}
