/*
 * Binds a RecyclerView and the selected-text views of CouponConstructorProgressFragment, then
 * reads three float values from dimension resources. unbind clears only the three view fields and
 * leaves the floats as set.
 */
package ru.welnonix.state_machine.ui;

import ru.welnonix.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CouponConstructorProgressFragment_ViewBinding implements Unbinder {
  private CouponConstructorProgressFragment target;

  @UiThread
  public CouponConstructorProgressFragment_ViewBinding(CouponConstructorProgressFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.composition_content_container, "field 'recyclerView'", RecyclerView.class);
    target.selectedTextContainer = source.findViewById(R.id.challengeDishCheckMark);
    target.selectedText = Utils.findOptionalViewAsType(source, R.id.challengeDetailTitle, "field 'selectedText'", TextView.class);

    Context context = source.getContext();
    // Utils.getFloat reads the raw float stored in a dimen resource rather than a pixel size, so
    // each resource must be declared as a float value; a resource of any other type makes it
    // throw.
    target.ordinaryCellRatio = Utils.getFloat(context, R.dimen.coupon_constructor_progress_bar_cell_ratio);
    target.selectedWidthZoom = Utils.getFloat(context, R.dimen.coupon_constructor_progress_bar_selected_width_zoom);
    target.selectedCellRatio = Utils.getFloat(context, R.dimen.coupon_constructor_progress_bar_selected_cell_ratio);
  }

  @Override
  public void unbind() {
    CouponConstructorProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selectedTextContainer = null;
    target.selectedText = null;
  }
}
