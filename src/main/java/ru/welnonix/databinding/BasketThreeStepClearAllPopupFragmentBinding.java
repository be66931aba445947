/*
 * Binds the basket_three_step_clear_all_popup_fragment layout: a FrameLayout root holding a
 * NewSlideDownView and clear and cancel buttons. inflate builds the tree and delegates to bind.
 * bind finds the three children in order and returns a binding only when every one is present;
 * otherwise it throws, naming the first missing ID.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class BasketThreeStepClearAllPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as NewSlideDownView, so the view with the slide_down_view ID must be of that type or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NewSlideDownView slideDownView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button cancelButton;

  private BasketThreeStepClearAllPopupFragmentBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView slideDownView, @NonNull Button clearButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.slideDownView = slideDownView;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketThreeStepClearAllPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketThreeStepClearAllPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params fit it, but attaching is left to addView below.
    View root = inflater.inflate(R.layout.basket_three_step_clear_all_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketThreeStepClearAllPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slide_down_view;
      NewSlideDownView slideDownView = ViewBindings.findChildViewById(rootView, id);
      if (slideDownView == null) {
        break missingId;
      }

      // If slide_down_view was found but clear_button is not, id now holds R.id.clear_button and
      // that is the name put in the error.
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // All children were found; the root cast to FrameLayout is the last check.
      return new BasketThreeStepClearAllPopupFragmentBinding((FrameLayout) rootView, slideDownView, clearButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
