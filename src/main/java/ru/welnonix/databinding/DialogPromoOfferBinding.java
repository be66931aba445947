/*
 * Binds the dialog_promo_offer layout, rooted in a FrameLayout, including a nested binding for an
 * included title block. bind resolves the slide-down view, then the title block's root view, which
 * it passes to PromoOfferTitleBlockBinding.bind, then the action button. A failure at any step
 * stops the rest.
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

public final class DialogPromoOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView promoOfferSlideDownView;

  /**
   * A nested binding rather than a View, built from the view found under R.id.titleBlock.
   */
  @NonNull
  public final PromoOfferTitleBlockBinding titleBlock;

  @NonNull
  public final Button actionButton;

  private DialogPromoOfferBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView promoOfferSlideDownView, @NonNull PromoOfferTitleBlockBinding titleBlock, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.promoOfferSlideDownView = promoOfferSlideDownView;
    this.titleBlock = titleBlock;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_promo_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promoOfferSlideDownView;
      NewSlideDownView promoOfferSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (promoOfferSlideDownView == null) {
        break missingId;
      }

      id = R.id.titleBlock;
      // Found as a plain View because only the nested binding needs its concrete type.
      View titleBlockView = ViewBindings.findChildViewById(rootView, id);
      if (titleBlockView == null) {
        break missingId;
      }
      // Runs before the actionButton lookup, so any exception from the nested bind is raised
      // before actionButton is checked.
      PromoOfferTitleBlockBinding titleBlock = PromoOfferTitleBlockBinding.bind(titleBlockView);

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogPromoOfferBinding((FrameLayout) rootView, promoOfferSlideDownView, titleBlock, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
