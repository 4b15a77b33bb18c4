/*
 * Abstract binding that holds a button, two image views, six text labels and a ConstraintLayout
 * passed to its constructor, plus a RemoteControlViewModel field that subclasses set through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.remote.RemoteControlViewModel;

public abstract class DeviceInfoBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final Button button;
    public final ImageView icon;
    public final ConstraintLayout layout;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final ImageView image;
    /**
     * The constructor leaves this null, and nothing in this class assigns it.
     */
    public RemoteControlViewModel viewModel;

    /**
     * Parameter order differs from field order: icon comes before button, image is third, and
     * layout is second-to-last with label6 after it. Callers must follow this signature rather
     * than the field list, since swapped TextViews would still compile.
     */
    public DeviceInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ImageView icon, final Button button, final ImageView image, final TextView label1, final TextView label2, final TextView label3, final TextView label4, final TextView label5, final ConstraintLayout layout, final TextView label6) {
        super(bindingComponent, root, 7);
        this.icon = icon;
        this.button = button;
        this.image = image;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.layout = layout;
        this.label6 = label6;
    }
    
    public abstract void setViewModel(final RemoteControlViewModel p0);
}
