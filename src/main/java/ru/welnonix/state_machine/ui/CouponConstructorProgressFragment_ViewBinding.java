package ru.welnonix.state_machine.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the progress recycler and the selected-text views, plus three float ratios from resources.
 */
public final class CouponConstructorProgressFragment_ViewBinding implements Unbinder {
  private CouponConstructorProgressFragment target;

  @UiThread
  public CouponConstructorProgressFragment_ViewBinding(CouponConstructorProgressFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, 2131362447, "field 'recyclerView'", RecyclerView.class);
    target.selectedTextContainer = source.findViewById(2131362334);
    target.selectedText = Utils.findOptionalViewAsType(source, 2131362333, "field 'selectedText'", TextView.class);

    // These are raw float values, not pixel sizes, so these resources must hold floats rather than
    // dimensions.
    Context context = source.getContext();
    target.ordinaryCellRatio = Utils.getFloat(context, 2131165549);
    target.selectedWidthZoom = Utils.getFloat(context, 2131165564);
    target.selectedCellRatio = Utils.getFloat(context, 2131165484);
  }

  @Override
  public void unbind() {
    CouponConstructorProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The float fields stay set after unbind; only view references are dropped.
    target.recyclerView = null;
    target.selectedTextContainer = null;
    target.selectedText = null;
  }
}
