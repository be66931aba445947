/*
 * Gives typed access to the coupon code entry layout: a LinearLayout root with a clear button, a
 * code text field and a submit button. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks the three children up by id and builds the binding only when all are
 * present; otherwise it throws NullPointerException with the missing view's resource name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;

public final class LayoutCouponsEnterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearCouponIbtn;

  @NonNull
  public final EditText couponNumberEditText;

  @NonNull
  public final MaterialButton submitButton;

  private LayoutCouponsEnterCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton clearCouponIbtn, @NonNull EditText couponNumberEditText, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.clearCouponIbtn = clearCouponIbtn;
    this.couponNumberEditText = couponNumberEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponsEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponsEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below by hand. So
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_coupons_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponsEnterCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the first missing view in
    // lookup order.
    int id;
    missingId: {
      id = R.id.clear_coupon_ibtn;
      ImageButton clearCouponIbtn = ViewBindings.findChildViewById(rootView, id);
      if (clearCouponIbtn == null) {
        break missingId;
      }

      id = R.id.coupon_number_edit_text;
      EditText couponNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (couponNumberEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCouponsEnterCodeBinding((LinearLayout) rootView, clearCouponIbtn, couponNumberEditText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
