/*
 * Abstract controller whose subclasses create bindings, look up and remove items by index, run
 * layout, set a typeface, reset, and report whether they are attached. Subclasses may use either
 * constructor.
 */
package ui.pointer;

import listeners.NodeListener;

import android.graphics.Typeface;
import android.view.View;

import core.AdvertiseListener;
import core.BindingSpec;
import core.CameraRegistry;

import layout.LayoutSpec;

import provider.Supplier;

import app.assurance.CallbackAdapter;

public abstract class NodeController {
  /**
   * Because this field is static, one listener is shared by every subclass and instance; it stays
   * null until code assigns it.
   */
  public static NodeListener defaultListener = null;

  public NodeController(Supplier supplier) {
    new CallbackAdapter(supplier);
  }

  public abstract AdvertiseListener createBinding(Object obj, BindingSpec bindingSpec);

  public abstract View findViewByIndex(int index);

  public abstract boolean isAttached();

  public abstract void performLayout(CameraRegistry cameraRegistry, LayoutSpec layoutSpec);

  public abstract void removeItem(int index);

  public abstract void reset();

  public abstract void setTypeface(Typeface typeface, boolean enabled);

  public NodeController() {
  }
}
