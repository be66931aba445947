/*
 * Binds a layout rooted at a CartSlideDownView. Three of its children are wrapped in their own
 * bindings (YPayBadgeBinding, CartPaymentButtonBinding, DeliveryGradesBinding), and two are stored
 * directly. bind looks the five views up in order and builds each child binding as soon as its
 * view is found. As a result, a nested bind can throw for a view missing inside that block before
 * later outer lookups run. The first absent outer view ends the search with a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.CartSlideDownView;

public final class CartContentBinding implements ViewBinding {
  private final CartSlideDownView rootView;

  /**
   * Child binding over the view with id cart_bonuses_layout; its own views are reached through
   * this object's fields.
   */
  public final YPayBadgeBinding headerBlock;

  public final CartPaymentButtonBinding contentBlock;

  public final DeliveryGradesBinding footerBlock;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  private CartContentBinding(CartSlideDownView rootView,
      YPayBadgeBinding headerBlock, CartPaymentButtonBinding contentBlock,
      DeliveryGradesBinding footerBlock, NestedScrollView scrollView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerBlock = headerBlock;
    this.contentBlock = contentBlock;
    this.footerBlock = footerBlock;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  public CartSlideDownView getRoot() {
    return rootView;
  }

  public static CartContentBinding bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cart_bonuses_layout;
      View headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      // YPayBadgeBinding.bind casts headerBlock to LinearLayout and checks six inner ids. A
      // failure there surfaces as that binding's exception, naming an inner id rather than one
      // from this method.
      YPayBadgeBinding binding_headerBlock = YPayBadgeBinding.bind(headerBlock);

      id = R.id.cart_btn_layout;
      View contentBlock = ViewBindings.findChildViewById(rootView, id);
      if (contentBlock == null) {
        break missingId;
      }
      CartPaymentButtonBinding binding_contentBlock = CartPaymentButtonBinding.bind(contentBlock);

      id = R.id.cart_delivery_informer_layout;
      View footerBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }
      DeliveryGradesBinding binding_footerBlock = DeliveryGradesBinding.bind(footerBlock);

      id = R.id.cart_scroll_container;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.container_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to CartSlideDownView makes getRoot return the custom type; a root of another class
      // throws ClassCastException here.
      return new CartContentBinding((CartSlideDownView) rootView, binding_headerBlock,
          binding_contentBlock, binding_footerBlock, scrollView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
