/*
 * Connects a LoyaltyDialogFragment to its inflated view tree. The constructor looks up two views,
 * stores one as the fragment's actionButton, and sends clicks on both views to fragment methods.
 * unbind undoes all of this and may be called only once.
 */
package ru.welnonix.ui.fragment.popup;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoyaltyDialogFragment_ViewBinding implements Unbinder {
  private LoyaltyDialogFragment target;

  /**
   * Kept so unbind can remove this view's click listener even after the fragment's actionButton
   * field has been nulled.
   */
  private View view2131361862;

  /**
   * The close view has no field on the fragment, so this reference is the only handle for clearing
   * its listener.
   */
  private View view2131362301;

  @UiThread
  public LoyaltyDialogFragment_ViewBinding(final LoyaltyDialogFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped once and then cast, so the same instance becomes the field and
    // gets the listener.
    view = Utils.findRequiredView(source, 2131361862, "field 'actionButton' and method 'onBottomButtonClicked'");
    target.actionButton = Utils.castView(view, 2131361862, "field 'actionButton'", Button.class);
    view2131361862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.category_name_tv, "method 'onCloseClicked'");
    view2131362301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoyaltyDialogFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;

    view2131361862.setOnClickListener(null);
    view2131361862 = null;
    view2131362301.setOnClickListener(null);
    view2131362301 = null;
  }
}
