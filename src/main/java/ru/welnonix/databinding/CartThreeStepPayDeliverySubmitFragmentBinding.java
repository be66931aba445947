/*
 * Binds the cart_three_step_pay_delivery_submit_fragment layout: a FrameLayout root over a
 * NewSlideDownView, three TextViews and two MaterialButtons. Callers reach an instance through
 * inflate, which inflates and then delegates to bind, or through bind on an existing tree. Each
 * lookup in bind must succeed before the next one runs, and only a fully resolved set reaches the
 * constructor. The fields are final and public, so callers read views directly and never get a
 * null one.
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
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class CartThreeStepPayDeliverySubmitFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView submitOrderSlideDownView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView cartPayDeliverySubmitWarning;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Stores the references only; every lookup and null check lives in bind, which is the only
   * caller of this private constructor.
   */
  private CartThreeStepPayDeliverySubmitFragmentBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView submitOrderSlideDownView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView cartPayDeliverySubmitWarning, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.submitOrderSlideDownView = submitOrderSlideDownView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.cartPayDeliverySubmitWarning = cartPayDeliverySubmitWarning;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartThreeStepPayDeliverySubmitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartThreeStepPayDeliverySubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachment is forced off here. The caller's
    // flag then decides whether addView runs, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_three_step_pay_delivery_submit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartThreeStepPayDeliverySubmitFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null ends the search, so later views are not
    // looked up at all. For example, if description_text is absent, title_text has already been
    // found, id now equals R.id.description_text, and the thrown message names that resource.
    missingId: {
      id = R.id.submit_order_slide_down_view;
      NewSlideDownView submitOrderSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderSlideDownView == null) {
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

      id = R.id.cart_pay_delivery_submit_warning;
      TextView cartPayDeliverySubmitWarning = ViewBindings.findChildViewById(rootView, id);
      if (cartPayDeliverySubmitWarning == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise it throws
      // ClassCastException. findChildViewById searches only below the root, so none of the six
      // fields can be the root itself.
      return new CartThreeStepPayDeliverySubmitFragmentBinding((FrameLayout) rootView, submitOrderSlideDownView, titleText, descriptionText, cartPayDeliverySubmitWarning, primaryButton, secondaryButton);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
