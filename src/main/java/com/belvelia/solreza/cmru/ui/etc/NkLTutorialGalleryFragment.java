/*
 * Inflates the gallery tutorial layout, unattached to the container, as the page for pager
 * position 2 of NkLTutorialFragmentStatePagerAdapter, and keeps no state.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelia.solreza.cmru.R;

public class NkLTutorialGalleryFragment extends Fragment {
    public NkLTutorialGalleryFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nkl_tutorial_gallery, container, false);
    }
}
