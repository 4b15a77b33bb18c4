/*
 * Keeps a Button for subclasses to reach and adds a zero-valued constant. It passes 0 local fields
 * to ViewDataBinding, so no observable data is tracked at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    
    public static final int sDefaultFlag;
    
    static {
        sDefaultFlag = 0;
    }
    
    public final Button button;
    
    public ButtonBaseBinding(DataBindingComponent bindingComponent, View view, Button button) {
        super(bindingComponent, view, 0);
        this.button = button;
    }

}
