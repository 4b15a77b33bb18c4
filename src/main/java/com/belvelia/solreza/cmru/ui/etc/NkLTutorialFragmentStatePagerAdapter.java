/*
 * Supplies the five tutorial pages to the pager and builds a new fragment for each position the
 * pager requests.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

public class NkLTutorialFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public NkLTutorialFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * NkLTutorialActivity's bounds checks and its five-slot indicator array assume this count.
     */
    public int getCount() {
        return 5;
    }

    /**
     * Positions 0 to 4 map in order to the start, connect, gallery, camera and finish pages. Any
     * other position falls back to the start page.
     */
    public Fragment getItem(int position) {
        Fragment itemFragment;
        switch (position) {
            case 0:
                itemFragment = new NkLTutorialStartFragment();
                break;
            case 1:
                itemFragment = new NkLTutorialConnectFragment();
                break;
            case 2:
                itemFragment = new NkLTutorialGalleryFragment();
                break;
            case 3:
                itemFragment = new NkLTutorialCameraFragment();
                break;
            case 4:
                itemFragment = new NkLTutorialFinishFragment();
                break;
            default:
                itemFragment = new NkLTutorialStartFragment();
                break;
        }

        return itemFragment;
    }

    public CharSequence getPageTitle(int position) {
        // Titles use the zero-based position, so position 2 gives "Page 2".
        return "Page " + position;
    }
}
