/*
 * Abstract binding whose only view is a ConstraintLayout Group. It carries a
 * RemoteControlViewModel field that subclasses such as RemoteControlStatusBinding set in
 * setViewModel and read to drive the group's visibility.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.remote.RemoteControlViewModel;

public abstract class GroupBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final Group           group;
    public RemoteControlViewModel viewModel;

    public GroupBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Group group) {
        super(bindingComponent, root, 1);
        this.group = group;
    }

    public abstract void setViewModel(final RemoteControlViewModel p0);
}
