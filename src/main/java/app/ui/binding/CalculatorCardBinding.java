/*
 * Binds a card rooted at a ConstraintLayout to typed references for a calculator view, an image
 * with its shimmer placeholder, and two text views. bind looks up the five children by id in order
 * and stops at the first absent one, throwing a NullPointerException with its resource name. When
 * all five are present it casts the root and returns the binding. The root is exposed twice,
 * through getRoot and as bodyLayout.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.common.ui.custom_view.CalculatorWithAddButtonView;

public final class CalculatorCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalculatorWithAddButtonView calculator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Same object that getRoot returns; bind fills it by casting the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  private CalculatorCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalculatorWithAddButtonView calculator, @NonNull ImageView icon,
      @NonNull ShimmerFrameLayout shimmerLoading, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout bodyLayout) {
    this.rootView = rootView;
    this.calculator = calculator;
    this.icon = icon;
    this.shimmerLoading = shimmerLoading;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order calculator, image, shimmer, name, price. Only the first null is
    // reported, even if several children are missing.
    missingId: {
      id = R.id.upsale_add_calculator;
      // The generic lookup result is checked against the declared local type on assignment, so a
      // view of another class under this id throws ClassCastException instead of breaking out.
      CalculatorWithAddButtonView calculator = ViewBindings.findChildViewById(rootView, id);
      if (calculator == null) {
        break missingId;
      }

      id = R.id.upsale_add_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.upsale_add_image_shimmer;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.upsale_add_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upsale_add_price;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Cast after all lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // here rather than taking the missing-view path.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      return new CalculatorCardBinding((ConstraintLayout) rootView, calculator, icon,
          shimmerLoading, titleText, subtitleText, bodyLayout);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
