/*
 * Abstract binding with two text views and a FirmUpViewModel slot; FirmupDetailBinding extends it,
 * making messageView clickable and writing into titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel;

public abstract class FirmupTextsBinding extends ViewDataBinding {
  public static final int VARIABLE_ID;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  public FirmUpViewModel mViewModel;

  static {
    VARIABLE_ID = 0;
  }

  public FirmupTextsBinding(DataBindingComponent _bindingComponent, View _root,
      TextView messageView, TextView titleView) {
    // One local field is declared for the messageValue LiveData that FirmupDetailBinding watches
    // at index 0.
    super(_bindingComponent, _root, 1);
    this.messageView = messageView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable FirmUpViewModel viewModel);
}
