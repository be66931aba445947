/*
 * Holds typed references to the ten child views of a cart payment item row, rooted at a
 * ConstraintLayout. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up every view by id in a fixed order and builds the binding only when all of them are
 * present. A missing view stops the lookup at once and throws a NullPointerException carrying that
 * view's resource name, so a partly filled binding is never returned.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class CartPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardIconContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView textMask;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView cashbackBadgeTv;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView iconArrow;

  private CartPaymentItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cardIconContainer, @NonNull ImageView icon, @NonNull TextView label5, @NonNull TextView textMask, @NonNull TextView textInfo, @NonNull TextView textError, @NonNull TextView textBadge, @NonNull TextView cashbackBadgeTv, @NonNull ImageView rightIcon, @NonNull ImageView iconArrow) {
    this.rootView = rootView;
    this.cardIconContainer = cardIconContainer;
    this.icon = icon;
    this.label5 = label5;
    this.textMask = textMask;
    this.textInfo = textInfo;
    this.textError = textError;
    this.textBadge = textBadge;
    this.cashbackBadgeTv = cashbackBadgeTv;
    this.rightIcon = rightIcon;
    this.iconArrow = iconArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root is detached and gets no layout parameters from a
    // container; the caller adds it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // for that parent without adding the view. The optional addView below then attaches it, and
    // bind runs afterwards either way.
    View root = inflater.inflate(R.layout.cart_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartPaymentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labelled block leaves id on
    // the view that was missing. For example, if text_mask is absent the chain stops there and the
    // error names text_mask, not any later id.
    missingId: {
      id = R.id.card_icon_container;
      FrameLayout cardIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardIconContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.text_mask;
      TextView textMask = ViewBindings.findChildViewById(rootView, id);
      if (textMask == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_badge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.cashback_badge_tv;
      TextView cashbackBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBadgeTv == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException even though every child was found.
      return new CartPaymentItemBinding((ConstraintLayout) rootView, cardIconContainer, icon, label5, textMask, textInfo, textError, textBadge, cashbackBadgeTv, rightIcon, iconArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
