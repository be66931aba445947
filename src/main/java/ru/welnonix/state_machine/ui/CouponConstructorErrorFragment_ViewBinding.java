/*
 * Binds the error text view and its container for CouponConstructorErrorFragment; unbind nulls
 * both once and throws if it is called again.
 */
package ru.welnonix.state_machine.ui;

import ru.welnonix.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CouponConstructorErrorFragment_ViewBinding implements Unbinder {
  private CouponConstructorErrorFragment target;

  @UiThread
  public CouponConstructorErrorFragment_ViewBinding(CouponConstructorErrorFragment target,
      View source) {
    this.target = target;

    target.textView = Utils.findOptionalViewAsType(source, R.id.coupon_constructor_error_text, "field 'textView'", TextView.class);
    // Plain findViewById returns a View with no type check, so container is null when the id is
    // absent and never causes a cast failure.
    target.container = source.findViewById(R.id.chooser_rv);
  }

  @Override
  public void unbind() {
    CouponConstructorErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.container = null;
  }
}
