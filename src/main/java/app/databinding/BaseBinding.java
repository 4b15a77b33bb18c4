/*
 * Passes its constructor arguments unchanged to ViewDataBinding and adds only a zero-valued
 * constant, serving as an abstract binding base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    
    public static final int sDefaultFlag;
    
    static {
        sDefaultFlag = 0;
    }
    
    public BaseBinding(Object component, View view, int fieldCount) {
        super(component, view, fieldCount);
    }

}
