/*
 * Binds the item_upsale_dish layout, whose root is a ConstraintLayout, to ten typed fields:
 * dividers, a counter click area, text and image views, a shimmer container, and a nested binding
 * for the summary section. Both inflate overloads inflate with attachToRoot false, optionally add
 * the root to the parent themselves, and then hand the root to bind, which looks up every required
 * child in turn. bind either returns a complete binding or throws, so none of the looked-up views
 * is null on a constructed instance.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemUpsaleDishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickableCounterArea;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView subtitleText;

  /**
   * Nested binding built by LayoutUpsaleSummaryBinding.bind from the child view with id summary.
   */
  @NonNull
  public final LayoutUpsaleSummaryBinding summary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView upsaleIv;

  @NonNull
  public final ShimmerFrameLayout upsaleShimmerView;

  private ItemUpsaleDishBinding(@NonNull ConstraintLayout rootView, @NonNull View clickableCounterArea, @NonNull View dividerMiddle, @NonNull View dividerTop, @NonNull LinearLayout infoRow, @NonNull LinearLayout priceContainer, @NonNull TextView subtitleText, @NonNull LayoutUpsaleSummaryBinding summary, @NonNull TextView titleText, @NonNull ImageView upsaleIv, @NonNull ShimmerFrameLayout upsaleShimmerView) {
    this.rootView = rootView;
    this.clickableCounterArea = clickableCounterArea;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.infoRow = infoRow;
    this.priceContainer = priceContainer;
    this.subtitleText = subtitleText;
    this.summary = summary;
    this.titleText = titleText;
    this.upsaleIv = upsaleIv;
    this.upsaleShimmerView = upsaleShimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater cannot derive layout params for the root, so the layout_
   * attributes on the XML root are not applied.
   */
  @NonNull
  public static ItemUpsaleDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpsaleDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout params
    // from the parent without adding it; addView below does the attaching, and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_upsale_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpsaleDishBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, with id
    // still holding the id that was being searched.
    missingId: {
      id = R.id.clickable_counter_area;
      View clickableCounterArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableCounterArea == null) {
        break missingId;
      }

      id = R.id.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summary;
      // The summary child is fetched as a plain View and only checked for null here;
      // LayoutUpsaleSummaryBinding.bind then binds its contents, and anything that call throws
      // propagates out of this method.
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      LayoutUpsaleSummaryBinding binding_summary = LayoutUpsaleSummaryBinding.bind(summary);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upsale_iv;
      ImageView upsaleIv = ViewBindings.findChildViewById(rootView, id);
      if (upsaleIv == null) {
        break missingId;
      }

      id = R.id.upsale_shimmer_view;
      ShimmerFrameLayout upsaleShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (upsaleShimmerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new ItemUpsaleDishBinding((ConstraintLayout) rootView, clickableCounterArea, dividerMiddle, dividerTop, infoRow, priceContainer, subtitleText, binding_summary, titleText, upsaleIv, upsaleShimmerView);
    }
    // Example: if title_text is absent, id equals R.id.title_text at the break, and the message
    // ends with that id's full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
