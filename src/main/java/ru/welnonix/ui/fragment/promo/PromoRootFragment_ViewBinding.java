/*
 * Binds PromoRootFragment's promoRootContainer to a FrameLayout in the source view tree and clears
 * it in unbind. A missing view or a view of another type makes the constructor throw, and a second
 * unbind throws IllegalStateException.
 */
package ru.welnonix.ui.fragment.promo;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PromoRootFragment_ViewBinding implements Unbinder {
  private PromoRootFragment target;

  @UiThread
  public PromoRootFragment_ViewBinding(PromoRootFragment target, View source) {
    this.target = target;

    target.promoRootContainer = Utils.findRequiredViewAsType(source, R.id.minus_btn_view, "field 'promoRootContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PromoRootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoRootContainer = null;
  }
}
