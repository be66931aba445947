/*
 * Binds a ConstraintLayout root holding a shimmer layout, a frame, a divider, an icon and two
 * MaterialTextView texts. The static bind method finds the children by id, takes the content field
 * from the root itself, and throws a NullPointerException naming the first absent id. A complete
 * set goes to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class ShimmerCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root instead of from a child id.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Filled from the view with id card_divider; the icon and both texts likewise come from ids
   * prefixed card_.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View divider, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView titleText, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.frame = frame;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs after three lookups and before three more. If the root is not a
      // ConstraintLayout, ClassCastException is thrown once shimmer_layout, frame and card_divider
      // are found, and card_icon, card_subtitle_text and card_title_text are never checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor order differs from the lookup order, with shimmerLayout last; subtitleText
      // and titleText share a type, so swapping them would compile and bind the wrong text.
      return new ShimmerCardBinding2((ConstraintLayout) rootView, content, divider, frame, icon,
          subtitleText, titleText, shimmerLayout);
    }
    // id is the last assigned value, for example card_icon when the first three checks passed and
    // the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
