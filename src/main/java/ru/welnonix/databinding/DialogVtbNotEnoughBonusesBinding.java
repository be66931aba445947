/*
 * Inflates or wraps the dialog_vtb_not_enough_bonuses layout and exposes its slide-down view and
 * OK button beside the FrameLayout root. The inflate overloads feed bind, which checks both
 * children in order and throws, naming the first missing one, before any binding is built. A
 * returned binding therefore always holds two non-null views.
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

public final class DialogVtbNotEnoughBonusesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView vtbNotEnoughBonusesSlideDownView;

  @NonNull
  public final Button okButton;

  private DialogVtbNotEnoughBonusesBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView vtbNotEnoughBonusesSlideDownView, @NonNull Button okButton) {
    this.rootView = rootView;
    this.vtbNotEnoughBonusesSlideDownView = vtbNotEnoughBonusesSlideDownView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVtbNotEnoughBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVtbNotEnoughBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; addView below attaches the view when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vtb_not_enough_bonuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVtbNotEnoughBonusesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the view that was not
    // found.
    missingId: {
      id = R.id.vtb_not_enough_bonuses_slide_down_view;
      NewSlideDownView vtbNotEnoughBonusesSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (vtbNotEnoughBonusesSlideDownView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new DialogVtbNotEnoughBonusesBinding((FrameLayout) rootView, vtbNotEnoughBonusesSlideDownView, okButton);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
