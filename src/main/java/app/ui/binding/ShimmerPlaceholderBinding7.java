/*
 * Collects the views of a ConstraintLayout item holding two side icons, a badge icon, a divider, a
 * ShapeView, name and description texts and a ShimmerFrameLayout, so a caller can fill or animate
 * them through fields. bind finds the eight children beneath the root one by one, in the same
 * order as the constructor parameters, and builds the binding only when all are found. A missing
 * child ends the search, and its full resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ShimmerPlaceholderBinding7 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as plain View, so any view type with this id satisfies the check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialTextView nameText;

  /**
   * Parameters follow lookup order, so leftIcon comes first and descriptionText last, unlike the
   * field order above.
   */
  private ShimmerPlaceholderBinding7(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull View divider,
      @NonNull ImageView badgeIcon, @NonNull MaterialTextView nameText,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ShapeView shapeView,
      @NonNull MaterialTextView descriptionText) {
    this.rootView = rootView;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.badgeIcon = badgeIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.shapeView = shapeView;
    this.shimmerLayout = shimmerLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding7 bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup so that a break carries the failing id out of the
    // block; a root with every child except shapeView stops after six successful lookups and
    // reports shapeView.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Only reached with all eight views found; a root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new ShimmerPlaceholderBinding7((ConstraintLayout) rootView, leftIcon, rightIcon,
          divider, badgeIcon, nameText, shimmerLayout, shapeView, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
