/*
 * Connects three required views in the confirm-code layout to click handlers on the fragment and
 * keeps each view so its listener can be removed later. The constructor does all lookups and
 * wiring at once, and unbind undoes them. Unbind may run only once: clearing the target field
 * marks the bindings as cleared, and a second call throws.
 */
package ru.welnonix.ui.fragment.auth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class AuthConfirmCodeFragment_ViewBinding implements Unbinder {
  private AuthConfirmCodeFragment target;

  private View backClickView;

  private View focusFieldView;

  private View resendClickView;

  @UiThread
  public AuthConfirmCodeFragment_ViewBinding(final AuthConfirmCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.authCodeBackButton, "method 'onBackClick'");
    backClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // runs onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // A click on the first code field calls focusField rather than feeding text input.
    view = Utils.findRequiredView(source, R.id.authCodeField1, "method 'focusField'");
    focusFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusField();
      }
    });
    view = Utils.findRequiredView(source, R.id.authCodeResendButton, "method 'onResendClick'");
    resendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, and the view fields are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous handler, which holds a reference to the fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;
    focusFieldView.setOnClickListener(null);
    focusFieldView = null;
    resendClickView.setOnClickListener(null);
    resendClickView = null;
  }
}
