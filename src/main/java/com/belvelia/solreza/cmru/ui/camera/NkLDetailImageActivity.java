package com.belvelia.solreza.cmru.ui.camera;

import com.belvelia.solreza.cmru.ui.gallery.FullScreenActivity;

/**
 * Detail view of one image, shown with the full-screen pager.
 */
public class NkLDetailImageActivity extends FullScreenActivity {
}
