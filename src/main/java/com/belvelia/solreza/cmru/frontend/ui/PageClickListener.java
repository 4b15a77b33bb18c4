/*
 * Turns a click on a page view into an onOffset call on the pager listener. It passes the view's
 * tag, which must be an Integer or the unboxing fails.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {

    public final NklDevicePhotoPager.DevicePhotoHolder owner;

    public PageClickListener(NklDevicePhotoPager.DevicePhotoHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.pager.listener.onOffset(((Integer) view.getTag()).intValue());
    }
}
