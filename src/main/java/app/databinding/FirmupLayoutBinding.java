/*
 * Abstract binding for a layout of three buttons, two labeled relative layouts, an icon and a
 * container. It has no view model variable and no setViewModel, and FirmupListBinding fills every
 * field from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FirmupLayoutBinding extends ViewDataBinding {
  public static final int VARIABLE_ID;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  static {
    VARIABLE_ID = 0;
  }

  /**
   * The parameter order differs from the field declaration order; callers must pass the three
   * buttons before iconView and the two layouts before the labels.
   */
  public FirmupLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, Button firstButton, Button secondButton, Button thirdButton,
      ImageView iconView, RelativeLayout firstLayout, RelativeLayout secondLayout,
      TextView firstLabel, TextView secondLabel) {
    // Zero local fields are declared: nothing in this layout is observed, so subclasses have no
    // field changes to route.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.iconView = iconView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
