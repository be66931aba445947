/*
 * Binds a ConstraintLayout card to typed fields: an info-sync button, a loyalty number, a price
 * shown under a ShimmerFrameLayout, a price icon and a sync progress frame. bind looks up six
 * children in a fixed order, each guarded by a null check, and passes them with the root to the
 * private constructor. The root appears twice, as rootView (returned by getRoot) and as
 * loyaltyInfoWidget. A missing child stops the chain with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.R;

public final class ShimmerCardBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnInfoSync;

  /**
   * Same object as the root; bind casts the root instead of searching for it, since the child
   * lookup only matches views below the root.
   */
  @NonNull
  public final ConstraintLayout loyaltyInfoWidget;

  @NonNull
  public final TextView loyaltyNumberTxt;

  @NonNull
  public final ImageView ivLoyaltySyncValue;

  @NonNull
  public final ShimmerFrameLayout priceShimmer;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final ImageView priceTxtIcon;

  @NonNull
  public final FrameLayout syncProgress;

  private ShimmerCardBinding4(@NonNull final ConstraintLayout rootView, @NonNull final ImageView ivBtnInfoSync, @NonNull final ConstraintLayout loyaltyInfoWidget,
      @NonNull final TextView loyaltyNumberTxt, @NonNull final ImageView ivLoyaltySyncValue, @NonNull final ShimmerFrameLayout priceShimmer,
      @NonNull final TextView priceTxt, @NonNull final ImageView priceTxtIcon, @NonNull final FrameLayout syncProgress) {
    this.rootView = rootView;
    this.ivBtnInfoSync = ivBtnInfoSync;
    this.loyaltyInfoWidget = loyaltyInfoWidget;
    this.loyaltyNumberTxt = loyaltyNumberTxt;
    this.ivLoyaltySyncValue = ivLoyaltySyncValue;
    this.priceShimmer = priceShimmer;
    this.priceTxt = priceTxt;
    this.priceTxtIcon = priceTxtIcon;
    this.syncProgress = syncProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Expects a ConstraintLayout root. The first cast runs right after iv_btn_info_sync is found, so
   * a wrong root type fails there with a ClassCastException even if later IDs are missing.
   */
  @NonNull
  public static ShimmerCardBinding4 bind(@NonNull final View rootView) {
    int id = R.id.iv_btn_info_sync;
    final ImageView ivBtnInfoSync = ViewBindings.findChildViewById(rootView, id);
    if (ivBtnInfoSync != null) {
      // Cast early so loyaltyInfoWidget is ready for the constructor; it needs no null check
      // because rootView is already non-null.
      final ConstraintLayout loyaltyInfoWidget = (ConstraintLayout) rootView;
      id = R.id.loyaltyNumberTxt;
      final TextView loyaltyNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyNumberTxt != null) {
        id = R.id.ivLoyaltySyncValue;
        final ImageView ivLoyaltySyncValue = ViewBindings.findChildViewById(rootView, id);
        if (ivLoyaltySyncValue != null) {
          id = R.id.priceShimmer;
          final ShimmerFrameLayout priceShimmer = ViewBindings.findChildViewById(rootView, id);
          if (priceShimmer != null) {
            id = R.id.priceTxt;
            final TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
            if (priceTxt != null) {
              id = R.id.priceTxtIcon;
              final ImageView priceTxtIcon = ViewBindings.findChildViewById(rootView, id);
              if (priceTxtIcon != null) {
                id = R.id.sync_progress;
                final FrameLayout syncProgress = ViewBindings.findChildViewById(rootView, id);
                if (syncProgress != null) {
                  return new ShimmerCardBinding4((ConstraintLayout) rootView, ivBtnInfoSync, loyaltyInfoWidget, loyaltyNumberTxt, ivLoyaltySyncValue,
                      priceShimmer, priceTxt, priceTxtIcon, syncProgress);
                }
              }
            }
          }
        }
      }
    }
    // Example: with priceShimmer found but priceTxt absent, id equals R.id.priceTxt when the check
    // fails, and that name ends up in the message.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
