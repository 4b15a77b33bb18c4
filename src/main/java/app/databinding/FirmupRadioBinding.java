/*
 * Abstract binding for a filter layout of six radio options inside a LinearLayout with two labels,
 * tied to a FilterViewModel rather than a FirmUpViewModel; a subclass must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.factory.FilterViewModel;

public abstract class FirmupRadioBinding extends ViewDataBinding {
  public static final int VARIABLE_ID;

  @NonNull
  public final RadioButton optionFive;

  @NonNull
  public final RadioButton optionFour;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionSix;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView secondLabel;

  public FilterViewModel mViewModel;

  static {
    VARIABLE_ID = 0;
  }

  /**
   * The options arrive one to six in order, followed by firstLabel, optionsLayout and secondLabel;
   * the fields are declared in a different order, so match arguments by name.
   */
  public FirmupRadioBinding(DataBindingComponent _bindingComponent, View _root,
      RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour,
      RadioButton optionFive, RadioButton optionSix, TextView firstLabel,
      LinearLayout optionsLayout, TextView secondLabel) {
    // Three local fields, indices 0 to 2, are reserved for observed values of the view model.
    super(_bindingComponent, _root, 3);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.firstLabel = firstLabel;
    this.optionsLayout = optionsLayout;
    this.secondLabel = secondLabel;
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);
}
