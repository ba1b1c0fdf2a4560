package com.garretix.players;

/**
 * Receives letter touches from AssortView.
 */
public interface AssortListener {

    /**
     * Called when the finger lifts or moves outside the letter bar.
     */
    public void onTouchReleased();

    /**
     * A letter is touched
     * 
     * @param letter The touched letter
     */
    public void onLetterSelected(String letter);
}
