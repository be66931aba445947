/*
 * Connects the dialog_dish_details layout to code. inflate creates the tree from that layout and
 * always delegates to bind. bind finds twelve required descendants of the FrameLayout root in a
 * fixed order. The constructor then stores the root and those twelve views, and the public fields
 * expose them for the dialog's logic. No lookup is optional: the first missing id aborts binding
 * with an exception naming it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.cart.CartButtonView;
import ru.welnonix.feature.base.NewSlideDownView;
import ru.welnonix.feature.menu.dish_details.views.DishCollapsingToolbarView;

/**
 * One instance corresponds to one inflated dish-details tree. All references are final and set
 * once in the constructor.
 */
public final class DialogDishDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout calculatorLayout;

  /**
   * Declared as plain View, so the layout may use any view type for this id without a cast failing
   * here.
   */
  @NonNull
  public final View calculatorLayoutClickableView;

  /**
   * The custom types CartButtonView, NewSlideDownView and DishCollapsingToolbarView are matched by
   * the generic findChildViewById. A view of the wrong class under one of these ids fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final CartButtonView cartButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NewSlideDownView dialogDishReplacementSlideDownView;

  @NonNull
  public final ImageView modifierItemDecrementBtn;

  @NonNull
  public final ImageView modifierItemIncrementBtn;

  @NonNull
  public final FrameLayout modifierMinusArea;

  @NonNull
  public final FrameLayout modifierPlusArea;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final DishCollapsingToolbarView toolbar;

  /**
   * Private; the only way in is bind, which calls this after confirming all twelve views exist.
   */
  private DialogDishDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout calculatorLayout, @NonNull View calculatorLayoutClickableView, @NonNull CartButtonView cartButton, @NonNull CoordinatorLayout coordinator, @NonNull NewSlideDownView dialogDishReplacementSlideDownView, @NonNull ImageView modifierItemDecrementBtn, @NonNull ImageView modifierItemIncrementBtn, @NonNull FrameLayout modifierMinusArea, @NonNull FrameLayout modifierPlusArea, @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull DishCollapsingToolbarView toolbar) {
    this.rootView = rootView;
    this.calculatorLayout = calculatorLayout;
    this.calculatorLayoutClickableView = calculatorLayoutClickableView;
    this.cartButton = cartButton;
    this.coordinator = coordinator;
    this.dialogDishReplacementSlideDownView = dialogDishReplacementSlideDownView;
    this.modifierItemDecrementBtn = modifierItemDecrementBtn;
    this.modifierItemIncrementBtn = modifierItemIncrementBtn;
    this.modifierMinusArea = modifierMinusArea;
    this.modifierPlusArea = modifierPlusArea;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind was given, not a lookup result.
    return rootView;
  }

  @NonNull
  public static DialogDishDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDishDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attachment is handled by the branch below. This way
    // inflate returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_dish_details, parent, false);
    // attachToParent true with a null parent throws from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDishDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it is still in scope after a break, carrying the id
    // that failed.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. With
      // both cart_button and title absent, the message names cart_button because it is checked
      // first.
      id = R.id.calculator_layout;
      LinearLayout calculatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatorLayout == null) {
        break missingId;
      }

      id = R.id.calculator_layout_clickable_view;
      // findChildViewById searches below rootView only, so this id must belong to a descendant and
      // not to the root.
      View calculatorLayoutClickableView = ViewBindings.findChildViewById(rootView, id);
      if (calculatorLayoutClickableView == null) {
        break missingId;
      }

      id = R.id.cart_button;
      CartButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dialog_dish_replacement_slide_down_view;
      NewSlideDownView dialogDishReplacementSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (dialogDishReplacementSlideDownView == null) {
        break missingId;
      }

      id = R.id.modifier_item_decrement_btn;
      ImageView modifierItemDecrementBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifierItemDecrementBtn == null) {
        break missingId;
      }

      id = R.id.modifier_item_increment_btn;
      ImageView modifierItemIncrementBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifierItemIncrementBtn == null) {
        break missingId;
      }

      id = R.id.modifier_minus_area;
      FrameLayout modifierMinusArea = ViewBindings.findChildViewById(rootView, id);
      if (modifierMinusArea == null) {
        break missingId;
      }

      id = R.id.modifier_plus_area;
      FrameLayout modifierPlusArea = ViewBindings.findChildViewById(rootView, id);
      if (modifierPlusArea == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DishCollapsingToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after all twelve lookups have passed.
      return new DialogDishDetailsBinding((FrameLayout) rootView, calculatorLayout, calculatorLayoutClickableView, cartButton, coordinator, dialogDishReplacementSlideDownView, modifierItemDecrementBtn, modifierItemIncrementBtn, modifierMinusArea, modifierPlusArea, recyclerView, title, toolbar);
    }
    // getResourceName yields the full name of the failing id, such as package:id/toolbar, so the
    // log shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
