/*
 * Holds typed references to the views of the cart screen layout, whose root is a LinearLayout, so
 * callers can reach them without repeated lookups. The static bind method searches the root's
 * children in a fixed order, checks each result for null, and passes every view it finds to the
 * private constructor. The first missing ID ends the search with a NullPointerException naming
 * that resource. The header row is wrapped in its own nested ImageTextRowBinding2, and one field
 * is the root itself, obtained by casting. Instances never change once built, and getRoot returns
 * the view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.button.coupon.CouponInputLayout;
import ru.welnonix.common.ui.custom_view.delivery_grades.DeliveryGradesCartView;
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;
import ru.welnonix.feature.cart.common.CartWelcomeInformerView;

/**
 * Every public field is final and non-null once bind succeeds, so callers need no null checks on
 * them; bind is the only way to create an instance.
 */
public final class CartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the LinearLayout that bind was given;
   * cartContentView refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cartContentContainer;

  @NonNull
  public final ButtonView cartFooterMakeOrderBtn;

  /**
   * Not a view but a child binding built from the header view, so the header's own children are
   * reached as fields of cartHeader.
   */
  @NonNull
  public final ImageTextRowBinding2 cartHeader;

  @NonNull
  public final ScrollView cartScrollLayout;

  @NonNull
  public final CartWelcomeInformerView cartWelcomeInformerView;

  @NonNull
  public final CouponInputLayout couponEditTextWidget;

  @NonNull
  public final DeliveryGradesCartView deliveryGradeCartView;

  @NonNull
  public final TextWithDottedLineBetweenView firstLine;

  @NonNull
  public final MaterialTextView listOfHiddenPriceTxt;

  @NonNull
  public final FrameLayout makeOrderButtonsHolder;

  @NonNull
  public final TextWithDottedLineBetweenView priceItemLayout;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, because the child
   * lookup only matches views below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout cartContentView;

  @NonNull
  public final LinearLayout priceItemsContainer;

  @NonNull
  public final TextWithDottedLineBetweenView priceValueLayout;

  @NonNull
  public final MaterialTextView priceValueTxt;

  @NonNull
  public final TextWithDottedLineBetweenView promotion;

  @NonNull
  public final FrameLayout sheetFooter;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private CartBinding(@NonNull final LinearLayout rootView, @NonNull final FrameLayout cartContentContainer,
      @NonNull final ButtonView cartFooterMakeOrderBtn, @NonNull final ImageTextRowBinding2 cartHeader, @NonNull final ScrollView cartScrollLayout,
      @NonNull final CartWelcomeInformerView cartWelcomeInformerView, @NonNull final CouponInputLayout couponEditTextWidget, @NonNull final DeliveryGradesCartView deliveryGradeCartView,
      @NonNull final TextWithDottedLineBetweenView firstLine, @NonNull final MaterialTextView listOfHiddenPriceTxt, @NonNull final FrameLayout makeOrderButtonsHolder,
      @NonNull final TextWithDottedLineBetweenView priceItemLayout, @NonNull final LinearLayout cartContentView, @NonNull final LinearLayout priceItemsContainer,
      @NonNull final TextWithDottedLineBetweenView priceValueLayout, @NonNull final MaterialTextView priceValueTxt, @NonNull final TextWithDottedLineBetweenView promotion,
      @NonNull final FrameLayout sheetFooter) {
    this.rootView = rootView;
    this.cartContentContainer = cartContentContainer;
    this.cartFooterMakeOrderBtn = cartFooterMakeOrderBtn;
    this.cartHeader = cartHeader;
    this.cartScrollLayout = cartScrollLayout;
    this.cartWelcomeInformerView = cartWelcomeInformerView;
    this.couponEditTextWidget = couponEditTextWidget;
    this.deliveryGradeCartView = deliveryGradeCartView;
    this.firstLine = firstLine;
    this.listOfHiddenPriceTxt = listOfHiddenPriceTxt;
    this.makeOrderButtonsHolder = makeOrderButtonsHolder;
    this.priceItemLayout = priceItemLayout;
    this.cartContentView = cartContentView;
    this.priceItemsContainer = priceItemsContainer;
    this.priceValueLayout = priceValueLayout;
    this.priceValueTxt = priceValueTxt;
    this.promotion = promotion;
    this.sheetFooter = sheetFooter;
  }

  /**
   * Returns the root passed to bind, with the narrower LinearLayout return type that the
   * ViewBinding contract allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Requires rootView to be a LinearLayout containing every listed ID. Otherwise it throws a
   * NullPointerException for the first missing ID in lookup order, or a ClassCastException from
   * the root casts.
   */
  @NonNull
  public static CartBinding bind(@NonNull final View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
    // that failed, and the error after the nested ifs can name it.
    int id = R.id.cart_content_container;
    final FrameLayout cartContentContainer = ViewBindings.findChildViewById(rootView, id);
    if (cartContentContainer != null) {
      id = R.id.cart_footer_make_order_btn;
      final ButtonView cartFooterMakeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartFooterMakeOrderBtn != null) {
        id = R.id.cart_header;
        // Fetched as a plain View because only its presence is checked here; typed access comes
        // from the nested binding below.
        final View cartHeaderView = ViewBindings.findChildViewById(rootView, id);
        if (cartHeaderView != null) {
          // The nested bind checks the header's own children and throws its own exception, naming
          // an inner ID, if one of them is missing.
          final ImageTextRowBinding2 cartHeader = ImageTextRowBinding2.bind(cartHeaderView);
          id = R.id.cart_scroll_layout;
          final ScrollView cartScrollLayout = ViewBindings.findChildViewById(rootView, id);
          if (cartScrollLayout != null) {
            id = R.id.cartWelcomeInformerView;
            final CartWelcomeInformerView cartWelcomeInformerView = ViewBindings.findChildViewById(rootView, id);
            if (cartWelcomeInformerView != null) {
              id = R.id.couponEditTextWidget;
              final CouponInputLayout couponEditTextWidget = ViewBindings.findChildViewById(rootView, id);
              if (couponEditTextWidget != null) {
                id = R.id.delivery_grade_cart_view;
                final DeliveryGradesCartView deliveryGradeCartView = ViewBindings.findChildViewById(rootView, id);
                if (deliveryGradeCartView != null) {
                  id = R.id.first_line;
                  final TextWithDottedLineBetweenView firstLine = ViewBindings.findChildViewById(rootView, id);
                  if (firstLine != null) {
                    id = R.id.list_of_hidden_price_txt;
                    final MaterialTextView listOfHiddenPriceTxt = ViewBindings.findChildViewById(rootView, id);
                    if (listOfHiddenPriceTxt != null) {
                      id = R.id.make_order_buttons_holder;
                      final FrameLayout makeOrderButtonsHolder = ViewBindings.findChildViewById(rootView, id);
                      if (makeOrderButtonsHolder != null) {
                        id = R.id.price_item_layout;
                        final TextWithDottedLineBetweenView priceItemLayout = ViewBindings.findChildViewById(rootView, id);
                        if (priceItemLayout != null) {
                          // The root cast happens here, in the middle of the chain, so a root of
                          // the wrong type is reported only after the earlier lookups succeed.
                          final LinearLayout cartContentView = (LinearLayout) rootView;
                          id = R.id.price_items_container;
                          final LinearLayout priceItemsContainer = ViewBindings.findChildViewById(rootView, id);
                          if (priceItemsContainer != null) {
                            id = R.id.price_value_layout;
                            final TextWithDottedLineBetweenView priceValueLayout = ViewBindings.findChildViewById(rootView, id);
                            if (priceValueLayout != null) {
                              id = R.id.price_value_txt;
                              final MaterialTextView priceValueTxt = ViewBindings.findChildViewById(rootView, id);
                              if (priceValueTxt != null) {
                                id = R.id.promotion;
                                final TextWithDottedLineBetweenView promotion = ViewBindings.findChildViewById(rootView, id);
                                if (promotion != null) {
                                  id = R.id.sheet_footer;
                                  final FrameLayout sheetFooter = ViewBindings.findChildViewById(rootView, id);
                                  if (sheetFooter != null) {
                                    // Reached only when every lookup returned non-null; this
                                    // constructor call is the single success path.
                                    return new CartBinding((LinearLayout) rootView, cartContentContainer, cartFooterMakeOrderBtn, cartHeader, cartScrollLayout,
                                        cartWelcomeInformerView, couponEditTextWidget, deliveryGradeCartView, firstLine, listOfHiddenPriceTxt, makeOrderButtonsHolder,
                                        priceItemLayout, cartContentView, priceItemsContainer, priceValueLayout, priceValueTxt, promotion, sheetFooter);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if cart_scroll_layout is absent, id was last set to R.id.cart_scroll_layout. The
    // check fails, control falls through every enclosing if, and the message ends with that
    // resource's full name.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
