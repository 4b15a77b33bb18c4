/*
 * Abstract binding that holds four image buttons and a divider view passed to its constructor,
 * plus a RemoteControlViewModel field that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.remote.RemoteControlViewModel;

public abstract class ActiveDLightingSetting16 extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageButton button1;
    public final ImageButton button2;
    public final ImageButton button3;
    public final ImageButton button4;
    public final View divider;
    /**
     * The constructor leaves this null, and nothing in this class assigns it.
     */
    public RemoteControlViewModel  viewModel;

    /**
     * Arguments are stored by position, so callers must pass buttons 1 to 4 in order and the
     * divider last.
     */
    public ActiveDLightingSetting16(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ImageButton button1, final ImageButton button2, final ImageButton button3, final ImageButton button4, final View divider) {
        super(bindingComponent, root, 5);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.divider = divider;
    }

    public abstract void setViewModel(final RemoteControlViewModel p0);
}
