/*
 * Gives typed access to the promo offer layout. inflate builds it and passes it to bind, which
 * finds the slide-down view, the offer content block and the close button under the root. The
 * content block is wrapped in its own PromoOfferContentBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * Binds promo_offer, the older promo offer dialog: its slide-down view, the offer block and the
 * close button.
 */
public final class PromoOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView promoOfferSlideDownView;

  /**
   * This is a nested binding, not a view; its root is the view found by the promoOfferContent id.
   */
  @NonNull
  public final PromoOfferContentBinding promoOfferContent;

  @NonNull
  public final ImageView closeButton;

  private PromoOfferBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView promoOfferSlideDownView,
      @NonNull PromoOfferContentBinding promoOfferContent, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.promoOfferSlideDownView = promoOfferSlideDownView;
    this.promoOfferContent = promoOfferContent;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the view is added to it
    // directly.
    View root = inflater.inflate(R.layout.promo_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoOfferBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in this order: slide-down, content, close button. A break skips the
    // return, leaving id naming the first missing view.
    missingId: {
      id = R.id.promoOfferSlideDownView;
      NewSlideDownView promoOfferSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (promoOfferSlideDownView == null) {
        break missingId;
      }

      id = R.id.promoOfferContent;
      View promoOfferContentView = ViewBindings.findChildViewById(rootView, id);
      if (promoOfferContentView == null) {
        break missingId;
      }
      // The content view is bound only after it is found, so a missing content block is reported
      // here by its id. An exception thrown by the nested bind passes straight to the caller.
      PromoOfferContentBinding promoOfferContent = PromoOfferContentBinding.bind(promoOfferContentView);

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new PromoOfferBinding((FrameLayout) rootView, promoOfferSlideDownView, promoOfferContent, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
