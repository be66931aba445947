/*
 * Wraps a view whose root is itself a CartSlideDownView, exposing that root and the RecyclerView
 * beneath it as typed fields so callers avoid repeated lookups. The static bind method is the only
 * way to build an instance, and it throws at once when the list is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.welnonix.feature.base.CartSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class CartListBinding2 implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final CartSlideDownView cartView;

  @NonNull
  public final RecyclerView itemsList;

  private CartListBinding2(@NonNull CartSlideDownView rootView, @NonNull CartSlideDownView cartView,
      @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.cartView = cartView;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListBinding2 bind(@NonNull View rootView) {
    // The root is cast rather than looked up, so cartView and rootView always hold the same
    // object; a root of any other type throws ClassCastException here.
    CartSlideDownView cartView = (CartSlideDownView) rootView;
    int id = R.id.itemsList;
    RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
    if (itemsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CartListBinding2((CartSlideDownView) rootView, cartView, itemsList);
  }
}
