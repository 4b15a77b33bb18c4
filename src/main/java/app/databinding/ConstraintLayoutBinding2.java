/*
 * Abstract base binding that only stores the ConstraintLayout it is given as the public final
 * field layout, passing 0 to the ViewDataBinding constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding2 extends ViewDataBinding {
    public final ConstraintLayout layout;

    public ConstraintLayoutBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ConstraintLayout layout) {
        super(bindingComponent, root, 0);
        this.layout = layout;
    }
}
