/*
 * Wraps a FrameLayout-rooted item made of a shimmer container, three images, two linear
 * containers, four texts, a lock background view and a progress bar. inflate creates the tree and
 * delegates to bind. bind resolves twelve IDs in declaration order, stops at the first absent one
 * and reports it by resource name, and otherwise constructs the binding. Nothing beyond view
 * references is stored, so state set through one binding is visible to any other code holding the
 * same views.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemCoronaLoyaltyDetailedBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and returned through getRoot already narrowed to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout; if the view under this ID is another class,
   * the assignment in bind fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ShimmerFrameLayout loyaltyDetailedShimmer;

  @NonNull
  public final ImageView dishImageIv;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout dishInfoContainer;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Declared as plain View, so the layout may use any widget class under this ID without breaking
   * bind.
   */
  @NonNull
  public final View lockBg;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final LinearLayout balanceProgressContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after confirming that each of the twelve child views exists.
   */
  private ItemCoronaLoyaltyDetailedBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout loyaltyDetailedShimmer, @NonNull ImageView dishImageIv, @NonNull ImageView avatarImage, @NonNull LinearLayout dishInfoContainer, @NonNull TextView caloriesText, @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull View lockBg, @NonNull ImageView lockIv, @NonNull LinearLayout balanceProgressContainer, @NonNull TextView titleText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loyaltyDetailedShimmer = loyaltyDetailedShimmer;
    this.dishImageIv = dishImageIv;
    this.avatarImage = avatarImage;
    this.dishInfoContainer = dishInfoContainer;
    this.caloriesText = caloriesText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.lockBg = lockBg;
    this.lockIv = lockIv;
    this.balanceProgressContainer = balanceProgressContainer;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoronaLoyaltyDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, so no parent-derived layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoronaLoyaltyDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root; false keeps the returned view the layout root,
    // which bind must receive.
    View root = inflater.inflate(R.layout.item_corona_loyalty_detailed, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoronaLoyaltyDetailedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after a break id names exactly the first missing view; for
    // example, if dishImageIv is absent, the search ends there and the later ten IDs are never
    // checked.
    missingId: {
      id = R.id.loyaltyDetailedShimmer;
      ShimmerFrameLayout loyaltyDetailedShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyDetailedShimmer == null) {
        break missingId;
      }

      id = R.id.dishImageIv;
      ImageView dishImageIv = ViewBindings.findChildViewById(rootView, id);
      if (dishImageIv == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.dishInfoContainer;
      LinearLayout dishInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dishInfoContainer == null) {
        break missingId;
      }

      id = R.id.caloriesText;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.lockBg;
      // The result is only null-checked and is never type-checked beyond View, so any view with
      // this ID satisfies it.
      View lockBg = ViewBindings.findChildViewById(rootView, id);
      if (lockBg == null) {
        break missingId;
      }

      id = R.id.lockIv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.balanceProgressContainer;
      LinearLayout balanceProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceProgressContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all the child
      // lookups have succeeded.
      return new ItemCoronaLoyaltyDetailedBinding((FrameLayout) rootView, loyaltyDetailedShimmer, dishImageIv, avatarImage, dishInfoContainer, caloriesText, priceText, subtitleText, lockBg, lockIv, balanceProgressContainer, titleText, progressBar);
    }
    // With lockIv absent, the exception text becomes "Missing required view with ID: " followed by
    // a name such as package:id/lockIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
