/*
 * Binds the promo pager screen. Under a FrameLayout root it exposes ten child views, among them
 * two RecyclerViews, text views for caption, price and total, and a dots container, plus a nested
 * binding for the included promo_coupons_header layout. The inflate overloads read
 * promo_pager_fragment and pass the root to bind, which looks up eleven ids in a fixed order and
 * throws on the first missing one. Since only bind calls the private constructor, a returned
 * binding has no null field.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentPromoPagerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView clearButton;

  /**
   * A ConstraintLayout found by the container id below the root; it is a different object from
   * rootView, which findChildViewById does not search.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView priceText;

  /**
   * A nested binding rather than a view: its children are reached through this object, which bind
   * builds from the view under promo_coupons_header.
   */
  @NonNull
  public final PromoCouponsHeaderBinding promoCouponsHeader;

  @NonNull
  public final RecyclerView promoCouponsRecycler;

  @NonNull
  public final LinearLayout promoDotsContainer;

  @NonNull
  public final TextView totalText;

  /**
   * Private, so instances come only from bind; the arguments are stored as given, and bind is
   * responsible for none being null.
   */
  private FragmentPromoPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull TextView caption, @NonNull ImageView clearButton, @NonNull ConstraintLayout container, @NonNull RecyclerView itemsList, @NonNull ImageView menuButton, @NonNull TextView priceText, @NonNull PromoCouponsHeaderBinding promoCouponsHeader, @NonNull RecyclerView promoCouponsRecycler, @NonNull LinearLayout promoDotsContainer, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.caption = caption;
    this.clearButton = clearButton;
    this.container = container;
    this.itemsList = itemsList;
    this.menuButton = menuButton;
    this.priceText = priceText;
    this.promoCouponsHeader = promoCouponsHeader;
    this.promoCouponsRecycler = promoCouponsRecycler;
    this.promoDotsContainer = promoDotsContainer;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reads promo_pager_fragment with attach false so that bind receives the layout root;
    // attaching through addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.promo_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out on null, so the throw below reports the
    // first missing view and later ids are not looked up. Example: with back_button and caption
    // present but clear_button absent, the message names clear_button.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.promo_coupons_header;
      // Fetched as plain View since only the nested binding is kept;
      // PromoCouponsHeaderBinding.bind receives this view to work on the included layout.
      View promoCouponsHeader = ViewBindings.findChildViewById(rootView, id);
      if (promoCouponsHeader == null) {
        break missingId;
      }
      PromoCouponsHeaderBinding binding_promoCouponsHeader = PromoCouponsHeaderBinding.bind(promoCouponsHeader);

      id = R.id.promo_coupons_recycler;
      RecyclerView promoCouponsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (promoCouponsRecycler == null) {
        break missingId;
      }

      id = R.id.promo_dots_container;
      LinearLayout promoDotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoDotsContainer == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise this line raises
      // ClassCastException after all lookups have succeeded.
      return new FragmentPromoPagerBinding((FrameLayout) rootView, backButton, caption, clearButton, container, itemsList, menuButton, priceText, binding_promoCouponsHeader, promoCouponsRecycler, promoDotsContainer, totalText);
    }
    // getResourceName turns the int id into its full name, ending in id/total_text when total_text
    // is the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
