/*
 * Binds an image view and an AdvancedItemCalculatorView of CouponConstructorBigDishFragment from
 * source, and unbind later nulls both so the fragment keeps no views after teardown.
 */
package ru.welnonix.state_machine.ui;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.util.view.AdvancedItemCalculatorView;

public final class CouponConstructorBigDishFragment_ViewBinding implements Unbinder {
  private CouponConstructorBigDishFragment target;

  @UiThread
  public CouponConstructorBigDishFragment_ViewBinding(CouponConstructorBigDishFragment target,
      View source) {
    this.target = target;

    target.imageView = Utils.findOptionalViewAsType(source, R.id.clickable_view, "field 'imageView'", ImageView.class);
    target.calculatorView = Utils.findOptionalViewAsType(source, R.id.clickable_counter_area, "field 'calculatorView'", AdvancedItemCalculatorView.class);
  }

  @Override
  public void unbind() {
    CouponConstructorBigDishFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null before it cleared
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.calculatorView = null;
  }
}
