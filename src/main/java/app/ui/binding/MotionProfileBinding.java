/*
 * Exposes the views of a profile header whose root is a MotionLayout: avatar and profile images,
 * name, card, bonus and points labels, a discount badge, an exit icon and a spacer. bind looks up
 * seventeen children by id one after another, casting the root to MotionLayout partway through. If
 * any lookup returns null, it ends with a NullPointerException carrying that id's resource name.
 * On success every view is handed to the private constructor, and the instance keeps these
 * references unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class MotionProfileBinding implements ViewBinding {
  /**
   * Same object as motionLayout. Both come from the root passed to bind: this one through the cast
   * in the final return, the other through the earlier cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView bonusTextView;

  @NonNull
  public final TextView cardTextView;

  @NonNull
  public final TextView discountRoundTextView;

  @NonNull
  public final View discountRoundView;

  @NonNull
  public final ImageView discountTextImageView;

  @NonNull
  public final ImageView exitIconImageView;

  @NonNull
  public final ImageView icClock;

  @NonNull
  public final ImageView iconImageView3;

  @NonNull
  public final ImageFilterView iconImageView4;

  @NonNull
  public final Space layoutSpace;

  /**
   * Alias of the root, held as a public field beside getRoot; no lookup produces it.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ImageFilterView profileImageView3;

  @NonNull
  public final ImageFilterView profileImageView4;

  @NonNull
  public final TextView profileNameTextView;

  @NonNull
  public final TextView ptsTextView;

  @NonNull
  public final TextView ptsValueTextView;

  /**
   * Argument order here must match bind's call exactly. Many parameters share a type, such as
   * ImageView, TextView or ImageFilterView, so a swap would compile unnoticed.
   */
  private MotionProfileBinding(@NonNull final MotionLayout rootView,
      @NonNull final ImageView avatarImageView, @NonNull final TextView bonusTextView,
      @NonNull final TextView cardTextView, @NonNull final TextView discountRoundTextView,
      @NonNull final View discountRoundView, @NonNull final ImageView discountTextImageView,
      @NonNull final ImageView exitIconImageView, @NonNull final ImageView icClock,
      @NonNull final ImageView iconImageView3,
      @NonNull final ImageFilterView iconImageView4, @NonNull final Space layoutSpace,
      @NonNull final MotionLayout motionLayout, @NonNull final ImageView profileImageView,
      @NonNull final ImageFilterView profileImageView3,
      @NonNull final ImageFilterView profileImageView4,
      @NonNull final TextView profileNameTextView, @NonNull final TextView ptsTextView,
      @NonNull final TextView ptsValueTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.bonusTextView = bonusTextView;
    this.cardTextView = cardTextView;
    this.discountRoundTextView = discountRoundTextView;
    this.discountRoundView = discountRoundView;
    this.discountTextImageView = discountTextImageView;
    this.exitIconImageView = exitIconImageView;
    this.icClock = icClock;
    this.iconImageView3 = iconImageView3;
    this.iconImageView4 = iconImageView4;
    this.layoutSpace = layoutSpace;
    this.motionLayout = motionLayout;
    this.profileImageView = profileImageView;
    this.profileImageView3 = profileImageView3;
    this.profileImageView4 = profileImageView4;
    this.profileNameTextView = profileNameTextView;
    this.ptsTextView = ptsTextView;
    this.ptsValueTextView = ptsValueTextView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionProfileBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Each step sets id before the lookup so that, on a break, id identifies the view that was
      // not found.
      id = R.id.avatarImageView;
      final ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.bonusTextView;
      final TextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.cardTextView;
      final TextView cardTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTextView == null) {
        break missingId;
      }

      id = R.id.discountRoundTextView;
      final TextView discountRoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountRoundTextView == null) {
        break missingId;
      }

      id = R.id.discountRoundView;
      final View discountRoundView = ViewBindings.findChildViewById(rootView, id);
      if (discountRoundView == null) {
        break missingId;
      }

      id = R.id.discountTextImageView;
      final ImageView discountTextImageView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextImageView == null) {
        break missingId;
      }

      id = R.id.exitIconImageView;
      final ImageView exitIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitIconImageView == null) {
        break missingId;
      }

      id = R.id.icClock;
      final ImageView icClock = ViewBindings.findChildViewById(rootView, id);
      if (icClock == null) {
        break missingId;
      }

      id = R.id.iconImageView3;
      final ImageView iconImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView3 == null) {
        break missingId;
      }

      // Each typed local adds a cast at assignment, so a view with the right id but of a class
      // other than ImageFilterView raises ClassCastException rather than the missing-view error.
      id = R.id.iconImageView4;
      final ImageFilterView iconImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView4 == null) {
        break missingId;
      }

      id = R.id.layoutSpace;
      final Space layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a MotionLayout therefore throws
      // ClassCastException before profileImageView and the later ids are checked, whereas a
      // missing view from avatarImageView through layoutSpace is reported first.
      final MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.profileImageView;
      final ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileImageView3;
      final ImageFilterView profileImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView3 == null) {
        break missingId;
      }

      id = R.id.profileImageView4;
      final ImageFilterView profileImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView4 == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      final TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.ptsTextView;
      final TextView ptsTextView = ViewBindings.findChildViewById(rootView, id);
      if (ptsTextView == null) {
        break missingId;
      }

      id = R.id.ptsValueTextView;
      final TextView ptsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (ptsValueTextView == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView parameter; both casts act on the same
      // object, so rootView and motionLayout are identical.
      return new MotionProfileBinding((MotionLayout) rootView, avatarImageView, bonusTextView,
          cardTextView, discountRoundTextView, discountRoundView, discountTextImageView,
          exitIconImageView, icClock, iconImageView3, iconImageView4, layoutSpace, motionLayout,
          profileImageView, profileImageView3, profileImageView4, profileNameTextView, ptsTextView,
          ptsValueTextView);
    }
    // Only a break reaches this point, with id set to the failing lookup's id. For example, a
    // missing ptsValueTextView yields a message built from the resource name of
    // R.id.ptsValueTextView.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
