/*
 * Passes all three constructor arguments unchanged to ViewDataBinding, as an abstract base for
 * frame bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
    
    public FrameBaseBinding(Object component, View view, int fieldCount) {
        super(component, view, fieldCount);
    }

}
