/*
 * Holds typed references to the seven views of the coupon layout. inflate inflates the layout into
 * a given parent and hands that parent to bind. bind looks up each child by id in a fixed order
 * and builds the instance only when every lookup succeeds. The first lookup that returns null ends
 * the sequence, and the resource name of its id becomes the message of a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.button.coupon.CouponEditText;

import ru.welnonix.R;

public final class CouponBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonView addPromoCodeButtonView;

  @NonNull
  public final MaterialTextView captionMaterialTextView;

  @NonNull
  public final CouponEditText couponInputSelector;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView infoMaterialTextView;

  @NonNull
  public final ImageView infoPromoImageView;

  @NonNull
  public final MaterialTextView infoPromoMaterialTextView;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private CouponBinding(@NonNull final View rootView,
      @NonNull final ButtonView addPromoCodeButtonView,
      @NonNull final MaterialTextView captionMaterialTextView,
      @NonNull final CouponEditText couponInputSelector, @NonNull final ImageView imageView,
      @NonNull final MaterialTextView infoMaterialTextView,
      @NonNull final ImageView infoPromoImageView,
      @NonNull final MaterialTextView infoPromoMaterialTextView) {
    this.rootView = rootView;
    this.addPromoCodeButtonView = addPromoCodeButtonView;
    this.captionMaterialTextView = captionMaterialTextView;
    this.couponInputSelector = couponInputSelector;
    this.imageView = imageView;
    this.infoMaterialTextView = infoMaterialTextView;
    this.infoPromoImageView = infoPromoImageView;
    this.infoPromoMaterialTextView = infoPromoMaterialTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Rejects a null parent at once with a NullPointerException whose message is "parent", before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // bind can find them as its children.
    inflater.inflate(R.layout.coupon, parent);
    // Because the binding is made against parent, getRoot returns the caller's parent.
    return bind(parent);
  }

  @NonNull
  public static CouponBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // Each step sets id before its lookup so that a break leaves the failing id in place for the
      // message below.
      id = R.id.addPromoCodeButtonView;
      final ButtonView addPromoCodeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (addPromoCodeButtonView == null) {
        break missingId;
      }

      id = R.id.captionMaterialTextView;
      final MaterialTextView captionMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionMaterialTextView == null) {
        break missingId;
      }

      id = R.id.couponInputSelector;
      final CouponEditText couponInputSelector = ViewBindings.findChildViewById(rootView, id);
      if (couponInputSelector == null) {
        break missingId;
      }

      id = R.id.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoMaterialTextView;
      final MaterialTextView infoMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMaterialTextView == null) {
        break missingId;
      }

      id = R.id.infoPromoImageView;
      final ImageView infoPromoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoPromoImageView == null) {
        break missingId;
      }

      id = R.id.infoPromoMaterialTextView;
      final MaterialTextView infoPromoMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoPromoMaterialTextView == null) {
        break missingId;
      }

      return new CouponBinding(rootView, addPromoCodeButtonView, captionMaterialTextView, couponInputSelector, imageView, infoMaterialTextView, infoPromoImageView, infoPromoMaterialTextView);
    }
    // Reached only through a break, with id still holding the id whose lookup failed. If
    // couponInputSelector is absent, for example, the message carries the resource name of
    // R.id.couponInputSelector, and imageView and the later views are never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
