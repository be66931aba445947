/*
 * Binds the dialog_coupon_dish_replacement layout, whose top view is a NewSlideDownView, to fields
 * for an app bar, an image, a loading container, a list and a text view. inflate builds the tree
 * and calls bind, which looks up the children by id in order and returns a binding or throws with
 * the first missing id. The slide-down field and the private root refer to the same object,
 * because the root carries that view's id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogCouponDishReplacementBinding implements ViewBinding {
  /**
   * Same object as dialogDishReplacementSlideDownView; getRoot returns it.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Filled from the root itself rather than found by id, so it can never be missing once the root
   * cast succeeds.
   */
  @NonNull
  public final NewSlideDownView dialogDishReplacementSlideDownView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private DialogCouponDishReplacementBinding(@NonNull NewSlideDownView rootView, @NonNull AppBarLayout appbar, @NonNull NewSlideDownView dialogDishReplacementSlideDownView, @NonNull ImageView imageView, @NonNull FrameLayout loadingContainer, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dialogDishReplacementSlideDownView = dialogDishReplacementSlideDownView;
    this.imageView = imageView;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponDishReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponDishReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params during inflation; when attachToParent is true the view
    // is added separately and the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_coupon_dish_replacement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponDishReplacementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and does not match the root itself, so the
      // view with this id is taken directly from the root; no id is assigned here, and no break
      // can happen.
      NewSlideDownView dialogDishReplacementSlideDownView = (NewSlideDownView) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts need the top view to
      // be a NewSlideDownView.
      return new DialogCouponDishReplacementBinding((NewSlideDownView) rootView, appbar, dialogDishReplacementSlideDownView, imageView, loadingContainer, recyclerView, textView);
    }
    // id still holds the value set before the failed lookup, for example text_view when only the
    // text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
