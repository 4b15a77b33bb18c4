/*
 * Abstract binding that exposes one action button and a FirmUpViewModel slot; concrete subclasses
 * such as FirmupWebBinding implement setViewModel and react to clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel;

public abstract class FirmupButtonBinding extends ViewDataBinding {
  public static final int VARIABLE_ID;

  @NonNull
  public final Button actionButton;

  public FirmUpViewModel mViewModel;

  static {
    VARIABLE_ID = 0;
  }

  public FirmupButtonBinding(DataBindingComponent _bindingComponent, View _root,
      Button actionButton) {
    // Passes zero as the local field count, which matches FirmupWebBinding, whose R always returns
    // false.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable FirmUpViewModel viewModel);
}
