/*
 * Binds the slide-down cart panel layout, whose root is a CartSlideDownView, to typed fields for
 * its two buttons. bind looks up go_to_cart_btn and then makeOrderBtn, casts the root for both
 * rootView and goToCartBtnHolder, and throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding3 implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final ButtonView goToCartBtn;

  @NonNull
  public final CartSlideDownView goToCartBtnHolder;

  @NonNull
  public final ButtonView makeOrderBtn;

  private CartSlideDownBinding3(@NonNull final CartSlideDownView rootView, @NonNull final ButtonView goToCartBtn, @NonNull final CartSlideDownView goToCartBtnHolder,
      @NonNull final ButtonView makeOrderBtn) {
    this.rootView = rootView;
    this.goToCartBtn = goToCartBtn;
    this.goToCartBtnHolder = goToCartBtnHolder;
    this.makeOrderBtn = makeOrderBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static CartSlideDownBinding3 bind(@NonNull final View rootView) {
    int id = R.id.go_to_cart_btn;
    final ButtonView goToCartBtn = ViewBindings.findChildViewById(rootView, id);
    if (goToCartBtn != null) {
      // goToCartBtnHolder is the root itself, cast rather than searched for, so it and getRoot
      // return the same object. A root of another type throws a ClassCastException here, after the
      // first button has been found.
      final CartSlideDownView goToCartBtnHolder = (CartSlideDownView) rootView;
      id = R.id.makeOrderBtn;
      final ButtonView makeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (makeOrderBtn != null) {
        return new CartSlideDownBinding3((CartSlideDownView) rootView, goToCartBtn, goToCartBtnHolder, makeOrderBtn);
      }
    }
    // id still holds the ID of the failed lookup, either go_to_cart_btn or makeOrderBtn.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
