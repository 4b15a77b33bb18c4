/*
 * Abstract binding that holds a button and two text views for a FirmUpViewModel layout;
 * FirmupConfirmBinding extends it and supplies setViewModel and the update logic.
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

public abstract class FirmupInfoBinding extends ViewDataBinding {
  public static final int VARIABLE_ID;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public FirmUpViewModel mViewModel;

  static {
    VARIABLE_ID = 0;
  }

  public FirmupInfoBinding(DataBindingComponent _bindingComponent, View _root,
      Button firstButton, TextView firstText, TextView secondText) {
    // One observable local field is declared, matching the messageValue LiveData that
    // FirmupConfirmBinding registers at index 0.
    super(_bindingComponent, _root, 1);
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setViewModel(@Nullable FirmUpViewModel viewModel);
}
