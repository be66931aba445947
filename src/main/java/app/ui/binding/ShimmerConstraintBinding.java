/*
 * Binds a shimmering price placeholder layout to typed fields. Its ConstraintLayout root holds a
 * group offers shimmer, a selection container, a key view, a position icon, a price text and two
 * valid-thru texts. bind performs seven child lookups in order and nests each in a null check, so
 * the constructor runs only when all are present. The root fills two fields, rootView and
 * shimmerPricePlaceHolder, both by casting. The first missing ID produces a NullPointerException
 * carrying its resource name.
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

public final class ShimmerConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout groupOffersShimmer;

  @NonNull
  public final FrameLayout groupSelectionShimmerContainer;

  /**
   * Typed as a plain View, so any view class carrying shimmerKey satisfies the binding; callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View shimmerKey;

  @NonNull
  public final ImageView shimmerPositionIcon;

  /**
   * Same object as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout shimmerPricePlaceHolder;

  @NonNull
  public final MaterialTextView shimmerPriceTxt;

  @NonNull
  public final MaterialTextView validThruShimmerTxt;

  @NonNull
  public final MaterialTextView validThruTitleShimmerTxt;

  private ShimmerConstraintBinding(@NonNull final ConstraintLayout rootView, @NonNull final ShimmerFrameLayout groupOffersShimmer,
      @NonNull final FrameLayout groupSelectionShimmerContainer, @NonNull final View shimmerKey, @NonNull final ImageView shimmerPositionIcon,
      @NonNull final ConstraintLayout shimmerPricePlaceHolder, @NonNull final MaterialTextView shimmerPriceTxt, @NonNull final MaterialTextView validThruShimmerTxt,
      @NonNull final MaterialTextView validThruTitleShimmerTxt) {
    this.rootView = rootView;
    this.groupOffersShimmer = groupOffersShimmer;
    this.groupSelectionShimmerContainer = groupSelectionShimmerContainer;
    this.shimmerKey = shimmerKey;
    this.shimmerPositionIcon = shimmerPositionIcon;
    this.shimmerPricePlaceHolder = shimmerPricePlaceHolder;
    this.shimmerPriceTxt = shimmerPriceTxt;
    this.validThruShimmerTxt = validThruShimmerTxt;
    this.validThruTitleShimmerTxt = validThruTitleShimmerTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Fails with a ClassCastException if the root is not a ConstraintLayout, but only once the first
   * four lookups have succeeded, since the cast comes after shimmerPositionIcon.
   */
  @NonNull
  public static ShimmerConstraintBinding bind(@NonNull final View rootView) {
    int id = R.id.groupOffersShimmer;
    final ShimmerFrameLayout groupOffersShimmer = ViewBindings.findChildViewById(rootView, id);
    if (groupOffersShimmer != null) {
      id = R.id.groupSelectionShimmerContainer;
      final FrameLayout groupSelectionShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectionShimmerContainer != null) {
        id = R.id.shimmerKey;
        final View shimmerKey = ViewBindings.findChildViewById(rootView, id);
        if (shimmerKey != null) {
          id = R.id.shimmerPositionIcon;
          final ImageView shimmerPositionIcon = ViewBindings.findChildViewById(rootView, id);
          if (shimmerPositionIcon != null) {
            // No null check is needed, because casting the non-null root cannot yield null.
            final ConstraintLayout shimmerPricePlaceHolder = (ConstraintLayout) rootView;
            id = R.id.shimmerPriceTxt;
            final MaterialTextView shimmerPriceTxt = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPriceTxt != null) {
              id = R.id.validThruShimmerTxt;
              final MaterialTextView validThruShimmerTxt = ViewBindings.findChildViewById(rootView, id);
              if (validThruShimmerTxt != null) {
                id = R.id.validThruTitleShimmerTxt;
                final MaterialTextView validThruTitleShimmerTxt = ViewBindings.findChildViewById(rootView, id);
                if (validThruTitleShimmerTxt != null) {
                  return new ShimmerConstraintBinding((ConstraintLayout) rootView, groupOffersShimmer, groupSelectionShimmerContainer, shimmerKey,
                      shimmerPositionIcon, shimmerPricePlaceHolder, shimmerPriceTxt, validThruShimmerTxt, validThruTitleShimmerTxt);
                }
              }
            }
          }
        }
      }
    }
    // Example: if validThruTitleShimmerTxt is the only missing view, every earlier check passes,
    // id was last set to its ID, and the message names it.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
