/*
 * Binds the popup_money_not_enough layout: a NewSlideDownView root containing three ButtonView
 * instances. bind finds the top, bottom and footer buttons by ID and builds the binding only when
 * all three exist. Both inflate overloads end in bind.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class PopupMoneyNotEnoughBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ButtonView topButton;

  @NonNull
  public final ButtonView bottomButton;

  @NonNull
  public final ButtonView footerButton;

  private PopupMoneyNotEnoughBinding(@NonNull NewSlideDownView rootView, @NonNull ButtonView topButton, @NonNull ButtonView bottomButton, @NonNull ButtonView footerButton) {
    this.rootView = rootView;
    this.topButton = topButton;
    this.bottomButton = bottomButton;
    this.footerButton = footerButton;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The addView below attaches the root when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_money_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoneyNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top, bottom, footer, and id is set before each one, so a break reports the
    // first button not found.
    missingId: {
      id = R.id.top_button;
      ButtonView topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      ButtonView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.footer_button;
      ButtonView footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NewSlideDownView.
      return new PopupMoneyNotEnoughBinding((NewSlideDownView) rootView, topButton, bottomButton, footerButton);
    }
    // For example, if the top button exists but bottom_button does not, the message names
    // R.id.bottom_button and footer_button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
