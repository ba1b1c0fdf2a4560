/*
 * Callback for a tap on a related game, given that game's id as a string.
 */
package com.garretix.gameDetail;

public interface RelatedGameSelectListener {
    void onGameSelected(String relateGameId);
}
