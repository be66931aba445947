/*
 * Builds or binds a promo overlay rooted at a ConstraintLayout and exposes a close button, four
 * arrow images, two text views and their container. inflate creates promo_item, adds it to parent
 * on request, then delegates to bind. bind fetches the eight children in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. When all are present it casts the
 * root to ConstraintLayout and returns the binding.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from close_ib.
   */
  @NonNull
  public final ImageButton closeButton;

  /**
   * The four icon fields follow lookup order: iconOne is the left-down arrow, iconTwo left-up,
   * iconThree right-down and iconFour right-up.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  /**
   * titleText is filled from onboarding_description_try_taste_tv, while subtitleText takes
   * onboarding_header_try_taste_tv.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from onboarding_text_container.
   */
  @NonNull
  public final LinearLayout container;

  private PromoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; a null parent is allowed
    // only when attachToParent is false, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so with attachToParent true the returned root already sits
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups run from close_ib to onboarding_text_container. For example, if all four
    // arrows exist but the description text is absent, the loop of checks ends there and the
    // header and container are never searched.
    missingId: {
      id = R.id.close_ib;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.onboarding_arrow_left_down_iv;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.onboarding_arrow_left_up_iv;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.onboarding_arrow_right_down_iv;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.onboarding_arrow_right_up_iv;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.onboarding_description_try_taste_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.onboarding_header_try_taste_tv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.onboarding_text_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class throws ClassCastException only when
      // all eight children exist.
      return new PromoItemBinding((ConstraintLayout) rootView, closeButton, iconOne, iconTwo,
          iconThree, iconFour, titleText, subtitleText, container);
    }
    // id still holds the failed lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
