/*
 * Abstract binding that keeps sixteen views given to its constructor: three image buttons, three
 * image views, six text views, two Groups, a ConstraintLayout and a plain divider View. A
 * RemoteControlViewModel field sits beside them for subclasses to fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.remote.RemoteControlViewModel;

public abstract class DevicePanelBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageButton actionButton;
    public final ImageView badge;
    public final ConstraintLayout container;
    public final ImageButton closeButton;
    public final TextView detailLabel;
    public final View divider;
    public final TextView footerLabel;
    public final Group group1;
    public final Group group2;

    public final ImageView icon;
    public final TextView label;
    public final TextView statusLabel;
    public final ImageView thumbnail;
    public final TextView subtitle;
    /**
     * This field is filled from the constructor's last parameter, subtitle2, not from a parameter
     * of its own name.
     */
    public final TextView hintLabel;
    public final ImageButton secondaryButton;
    public RemoteControlViewModel viewModel;

    /**
     * Arguments arrive in a different order from the field declarations, starting icon, label,
     * thumbnail, divider, badge. Passing two views of the same type in swapped positions would
     * compile but bind the wrong views, so callers must follow this parameter list exactly.
     */
    public DevicePanelBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ImageView icon, final TextView label, final ImageView thumbnail, final View divider, final ImageView badge, final TextView subtitle, final ImageButton actionButton, final TextView statusLabel, final Group group1, final TextView detailLabel, final ConstraintLayout container, final Group group2, final TextView footerLabel, final ImageButton secondaryButton, final ImageButton closeButton, final TextView subtitle2) {
        super(bindingComponent, root, 11);
        this.icon = icon;
        this.label = label;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.badge = badge;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.statusLabel = statusLabel;
        this.group1 = group1;
        this.detailLabel = detailLabel;
        this.container = container;
        this.group2 = group2;
        this.footerLabel = footerLabel;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
        this.hintLabel = subtitle2;
    }

    public abstract void setViewModel(final RemoteControlViewModel p0);
}
