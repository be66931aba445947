/*
 * Wires WhatsNewActivity's recyclerView field and routes clicks on the OK button to
 * onOkButtonClick; unbind reverses both and may run only once.
 */
package ru.welnonix.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class WhatsNewActivity_ViewBinding implements Unbinder {
  private WhatsNewActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the activity.
   */
  private View okButtonView;

  public WhatsNewActivity_ViewBinding(final WhatsNewActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.whats_new_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.whats_new_ok_button, "method 'onOkButtonClick'");
    okButtonView = view;
    // The debouncing listener ignores clicks that follow too quickly after an accepted one, so a
    // quick double tap does not run onOkButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    WhatsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops its reference to the activity before the view is forgotten.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
