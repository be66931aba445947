/*
 * Wires three required views of the confirm-code screen to the fragment's back, focus and resend
 * handlers. It uses debounced click listeners so that repeated taps in quick succession do not
 * each fire. The views are kept in fields so unbind can detach the listeners later, and unbind may
 * run only once.
 */
package ru.welnonix.feature.auth.confirm;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthConfirmCodeFragment_ViewBinding implements Unbinder {
  private AuthConfirmCodeFragment target;

  private View backView;

  private View focusFieldView;

  private View resendView;

  @UiThread
  public AuthConfirmCodeFragment_ViewBinding(final AuthConfirmCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the bound method in its
    // message.
    view = Utils.findRequiredView(source, 2131361973, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, 2131361976, "method 'focusField'");
    focusFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.focusField();
      }
    });
    view = Utils.findRequiredView(source, 2131361977, "method 'onResendClick'");
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResendClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second unbind fail at once instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    focusFieldView.setOnClickListener(null);
    focusFieldView = null;
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
