/*
 * Abstract binding that stores thirteen views passed to its constructor: four buttons, four
 * Groups, three text views and two switches. It also holds a FilterSortViewModel field that
 * subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.factory.FilterSortViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Group group1;
    public final Group group2;
    public final Group group3;
    public final Group group4;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final Switch switch1;
    public final Switch switch2;
    /**
     * Unlike the other bindings here, the model type is FilterSortViewModel rather than
     * RemoteControlViewModel, and the constructor leaves it null.
     */
    public FilterSortViewModel viewModel;
    
    /**
     * label3 is the final argument, after both switches, even though it is declared with the other
     * labels, so positional callers must follow this order.
     */
    public SettingsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Button button1, final Button button2, final Button button3, final Button button4, final Group group1, final Group group2, final Group group3, final Group group4, final TextView label1, final TextView label2, final Switch switch1, final Switch switch2, final TextView label3) {
        super(bindingComponent, root, 9);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.label1 = label1;
        this.label2 = label2;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.label3 = label3;
    }
    
    public abstract void setViewModel(final FilterSortViewModel p0);
}
