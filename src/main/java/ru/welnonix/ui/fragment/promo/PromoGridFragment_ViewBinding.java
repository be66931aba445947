/*
 * Assigns the fragment's promoRecycler from the source view tree, and unbind nulls it again. The
 * constructor throws if the view is missing or is not a RecyclerView, and a second unbind throws
 * IllegalStateException.
 */
package ru.welnonix.ui.fragment.promo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PromoGridFragment_ViewBinding implements Unbinder {
  private PromoGridFragment target;

  @UiThread
  public PromoGridFragment_ViewBinding(PromoGridFragment target, View source) {
    this.target = target;

    target.promoRecycler = Utils.findRequiredViewAsType(source, 2131363346, "field 'promoRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromoGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoRecycler = null;
  }
}
