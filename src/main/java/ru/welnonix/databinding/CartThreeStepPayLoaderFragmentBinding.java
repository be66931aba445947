/*
 * Binds the cart_three_step_pay_loader_fragment layout, whose FrameLayout root also serves as
 * loaderContainer, and two ImageViews inside it. Both inflate overloads delegate to bind, which
 * casts the root, finds the two images and passes everything to the private constructor. As a
 * result, getRoot and loaderContainer return the same object.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class CartThreeStepPayLoaderFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  private CartThreeStepPayLoaderFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loaderContainer, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartThreeStepPayLoaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartThreeStepPayLoaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so parent only supplies layout params; if the flag is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cart_three_step_pay_loader_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartThreeStepPayLoaderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is taken from the root by a cast rather than a lookup, because
      // findChildViewById skips the root and searches only its descendants. A root of any other
      // type throws ClassCastException here, before either image is looked up.
      FrameLayout loaderContainer = (FrameLayout) rootView;

      // The id is set before each lookup so that, when the block breaks, the error message names
      // the exact ImageView that was missing: imageView first, then secondImageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      return new CartThreeStepPayLoaderFragmentBinding((FrameLayout) rootView, loaderContainer,
          imageView, secondImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
