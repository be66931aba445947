/*
 * Binds a checkout card layout with a FrameLayout root to four required children: two TextViews, a
 * CheckoutCardCarousel and a NewSlideDownView. bind resolves them by resource ID in a fixed order
 * and builds the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first ID that was not found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;
import ru.welnonix.feature.cart.pay.card.CheckoutCardCarousel;

public final class CheckoutCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the TextView under R.id.cancelBtn.
   */
  @NonNull
  public final TextView checkoutSubtitle;

  @NonNull
  public final CheckoutCardCarousel cardsCarousel;

  /**
   * Holds the TextView under R.id.payBtn. slideDown holds the view under R.id.slider.
   */
  @NonNull
  public final TextView checkoutTitle;

  @NonNull
  public final NewSlideDownView slideDown;

  private CheckoutCardBinding(@NonNull FrameLayout rootView, @NonNull TextView checkoutSubtitle,
      @NonNull CheckoutCardCarousel cardsCarousel, @NonNull TextView checkoutTitle,
      @NonNull NewSlideDownView slideDown) {
    this.rootView = rootView;
    this.checkoutSubtitle = checkoutSubtitle;
    this.cardsCarousel = cardsCarousel;
    this.checkoutTitle = checkoutTitle;
    this.slideDown = slideDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after the block knows which lookup failed.
    missingId: {
      id = R.id.cancelBtn;
      TextView checkoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubtitle == null) {
        break missingId;
      }

      id = R.id.cardCarousel;
      CheckoutCardCarousel cardsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cardsCarousel == null) {
        break missingId;
      }

      id = R.id.payBtn;
      TextView checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      id = R.id.slider;
      NewSlideDownView slideDown = ViewBindings.findChildViewById(rootView, id);
      if (slideDown == null) {
        break missingId;
      }

      // The FrameLayout cast comes last. A layout missing a child therefore reports the missing ID
      // even when the root type is also wrong.
      return new CheckoutCardBinding((FrameLayout) rootView, checkoutSubtitle, cardsCarousel,
          checkoutTitle, slideDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
