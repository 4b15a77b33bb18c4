/*
 * Stores the root ConstraintLayout of the content layout as mRootLayout for subclasses, and hands
 * ViewDataBinding a local field count of 0 since nothing observable is tracked.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {
    
    public final ConstraintLayout mRootLayout;
    
    public ContentBaseBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.mRootLayout = rootLayout;
    }

}
