/*
 * Abstract binding that holds a button and a message text view for a layout tied to a
 * FirmUpViewModel; subclasses supply setViewModel and the update logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel;

public abstract class FirmupActionBinding extends ViewDataBinding {
  public static final int VARIABLE_ID;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageView;

  public FirmUpViewModel mViewModel;

  static {
    VARIABLE_ID = 0;
  }

  public FirmupActionBinding(DataBindingComponent _bindingComponent, View _root,
      Button actionButton, TextView messageView) {
    // The 1 passed up is the count of observable local fields that the base ViewDataBinding tracks
    // for this layout.
    super(_bindingComponent, _root, 1);
    this.actionButton = actionButton;
    this.messageView = messageView;
  }

  public abstract void setViewModel(@Nullable FirmUpViewModel viewModel);
}
