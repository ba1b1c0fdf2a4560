/*
 * Gives the pager its two fragments, game info at position 0 and player comments at position 1. It
 * uses the instances passed in and creates a new one only when null was given. The page count and
 * the titles both come from the titles array, so the two always match.
 */
package com.garretix.gameDetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GameDetailsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles in position order: game details, then player comments. The length of this array sets
     * the page count.
     */
    public final static String[] titles = {"游戏详情", "玩家评论"};

    private GameInfoFragment gameFragment;
    private GameDetailFragment commentFragment;

    public GameDetailsPagerAdapter(FragmentManager fm, GameInfoFragment gameFragment,
            GameDetailFragment commentFragment) {
        super(fm);
        this.gameFragment = gameFragment;
        this.commentFragment = commentFragment;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                if (gameFragment == null) {
                    gameFragment = new GameInfoFragment();
                }
                return gameFragment;
            case 1:
                if (commentFragment == null) {
                    commentFragment = new GameDetailFragment();
                }
                return commentFragment;
        }

        // The pager only asks for positions below getCount, so this is reached only if titles
        // grows without a new case above.
        return null;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % titles.length];
    }

}
