/*
 * Gives typed access to the login-onboarding layout, which has a ConstraintLayout root, through
 * fields for a back button, a login button, two images, two text views and a LinearLayout. inflate
 * builds the view tree and passes it to bind, which resolves all seven views by id in a fixed
 * order. Only when all seven are found does bind call the private constructor, so each field of a
 * returned binding is non-null. A missing view causes bind to throw a NullPointerException that
 * names that view's resource.
 */
package com.yandex.pay.bolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.bolt.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

public final class YpayFragmentLoginOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final ImageView ypayImageviewDoor;

  @NonNull
  public final MainButton ypayLoginButton;

  @NonNull
  public final LinearLayout ypayLoginOnboardingLinearLayout;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final TextView ypayMainTitle;

  @NonNull
  public final TextView ypaySummary;

  /**
   * The constructor is private, so it is reached only from bind, after every lookup has succeeded.
   */
  private YpayFragmentLoginOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton, @NonNull ImageView ypayImageviewDoor,
      @NonNull MainButton ypayLoginButton,
      @NonNull LinearLayout ypayLoginOnboardingLinearLayout, @NonNull ImageView ypayLogo,
      @NonNull TextView ypayMainTitle, @NonNull TextView ypaySummary) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayImageviewDoor = ypayImageviewDoor;
    this.ypayLoginButton = ypayLoginButton;
    this.ypayLoginOnboardingLinearLayout = ypayLoginOnboardingLinearLayout;
    this.ypayLogo = ypayLogo;
    this.ypayMainTitle = ypayMainTitle;
    this.ypaySummary = ypaySummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentLoginOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is inflated without container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentLoginOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that only the explicit addView attaches the root. A true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ypay_fragment_login_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentLoginOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view in this order. For
    // example, if the door image and the summary text are both absent, only the door image is
    // reported.
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_imageview_door;
      ImageView ypayImageviewDoor = ViewBindings.findChildViewById(rootView, id);
      if (ypayImageviewDoor == null) {
        break missingId;
      }

      id = R.id.ypay_login_button;
      MainButton ypayLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoginButton == null) {
        break missingId;
      }

      id = R.id.ypay_login_onboarding_linear_layout;
      LinearLayout ypayLoginOnboardingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoginOnboardingLinearLayout == null) {
        break missingId;
      }

      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypay_main_title;
      TextView ypayMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayMainTitle == null) {
        break missingId;
      }

      id = R.id.ypay_summary;
      TextView ypaySummary = ViewBindings.findChildViewById(rootView, id);
      if (ypaySummary == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new YpayFragmentLoginOnboardingBinding((ConstraintLayout) rootView, ypayBackButton,
          ypayImageviewDoor, ypayLoginButton, ypayLoginOnboardingLinearLayout, ypayLogo, ypayMainTitle,
          ypaySummary);
    }
    // Converts the failing id into its full resource name so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
