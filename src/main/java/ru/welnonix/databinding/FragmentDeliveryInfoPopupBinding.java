/*
 * Binds the delivery-info popup layout: a FrameLayout root with a SlideDownView, title and
 * description TextViews and a close Button. The inflate methods create the layout without
 * attaching it, optionally add it to the parent, then call bind. bind resolves the four IDs in
 * order and throws on the first one that is absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.SlideDownView;

public final class FragmentDeliveryInfoPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as SlideDownView, whereas the cooking-delay popup uses NewSlideDownView, so code shared
   * between the two popups cannot treat these fields as one type.
   */
  @NonNull
  public final SlideDownView slideDownView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button closeButton;

  private FragmentDeliveryInfoPopupBinding(@NonNull FrameLayout rootView,
      @NonNull SlideDownView slideDownView, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.slideDownView = slideDownView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_info_popup, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the root already has parent-derived layout params. With a null
      // parent and attachToParent true, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryInfoPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slide_down_view;
      SlideDownView slideDownView = ViewBindings.findChildViewById(rootView, id);
      if (slideDownView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. bind accepts any FrameLayout containing these four IDs
      // beneath it and treats it as this layout's root.
      return new FragmentDeliveryInfoPopupBinding((FrameLayout) rootView, slideDownView,
          titleText, descriptionText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
