/*
 * Builds the last tutorial page, using the layout as it is on first open and otherwise replacing
 * its title, description and main image.
 */
package com.belvelia.solreza.cmru.ui.etc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

public class NkLTutorialFinishFragment extends Fragment {
    public NkLTutorialFinishFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nkl_tutorial_finish, container, false);
        // Casts the host to NkLTutorialActivity, so this page works only inside that activity.
        // When the flag is false, the first description gets other text, the second description
        // line is hidden and the main image becomes tu1_8.
        if (!((NkLTutorialActivity)this.getActivity()).getIsFirstOpen().booleanValue()) {
            TextView finishTitle = (TextView)view.findViewById(R.id.textView_tutorialFinishTitle);
            finishTitle.setText(R.string.IDS_UI_S_OTHER);
            TextView finishDesc1 = (TextView)view.findViewById(R.id.textView_tutorialFinishDesc);
            TextView finishDesc2 = (TextView)view.findViewById(R.id.textView_tutorialFinishDesc2);
            finishDesc1.setText(R.string.IDS_UI_TU52_OTHER);
            finishDesc2.setVisibility(View.GONE);
            ImageView finishMain = (ImageView)view.findViewById(R.id.imageView_tutorialFinishMain);
            finishMain.setImageResource(R.drawable.tu1_8);
        }

        return view;
    }
}
