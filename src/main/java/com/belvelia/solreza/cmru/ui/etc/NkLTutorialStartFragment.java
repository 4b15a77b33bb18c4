/*
 * Inflates the start tutorial layout, unattached to the container, as the page for pager position
 * 0 and for any out-of-range position.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelia.solreza.cmru.R;

public class NkLTutorialStartFragment extends Fragment {
    public NkLTutorialStartFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_start, container, false);
    }
}
