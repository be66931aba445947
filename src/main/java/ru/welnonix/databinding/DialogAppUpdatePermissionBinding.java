/*
 * Binds the dialog_app_update_permission layout: a FrameLayout root holding a NewSlideDownView and
 * three TextViews. Both inflate overloads end in bind, which looks the children up one by one and
 * constructs the binding only if every one is present. A missing view surfaces as a
 * NullPointerException naming its resource, not as a null field later.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogAppUpdatePermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView slideDownView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Only assigns fields; null checks are done in bind, and no other code path can call this
   * private constructor.
   */
  private DialogAppUpdatePermissionBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView slideDownView, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.slideDownView = slideDownView;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdatePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdatePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; parent only provides layout params, and
    // addView runs only when the caller asks, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_update_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdatePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is slide_down_view, second_text, third_text, fourth_text. The first one not
    // found is reported, so a tree missing both third_text and fourth_text reports third_text.
    missingId: {
      id = R.id.slide_down_view;
      NewSlideDownView slideDownView = ViewBindings.findChildViewById(rootView, id);
      if (slideDownView == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogAppUpdatePermissionBinding((FrameLayout) rootView, slideDownView, secondText, thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
