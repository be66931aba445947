/*
 * View binding for activity_onboarding, whose root is a MotionLayout, with a close view and a
 * divider found by id. bind resolves the two children and then reuses the root as
 * onboardingMotionLayout, so getRoot() and that field return the same object.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View btnCloseView;

  @NonNull
  public final View divider;

  /**
   * Not looked up among the children: bind fills this field with the root view itself.
   */
  @NonNull
  public final MotionLayout onboardingMotionLayout;

  private ActivityOnboardingBinding(@NonNull MotionLayout rootView, @NonNull View btnCloseView,
      @NonNull View divider, @NonNull MotionLayout onboardingMotionLayout) {
    this.rootView = rootView;
    this.btnCloseView = btnCloseView;
    this.divider = divider;
    this.onboardingMotionLayout = onboardingMotionLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent throws at addView.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Only btn_close_view and divider can be missing here; id keeps whichever lookup failed first,
    // for the error message.
    missingId: {
      id = R.id.btn_close_view;
      View btnCloseView = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root itself is cast and used here.
      // A root that is not a MotionLayout throws ClassCastException.
      MotionLayout onboardingMotionLayout = (MotionLayout) rootView;

      return new ActivityOnboardingBinding((MotionLayout) rootView, btnCloseView, divider,
          onboardingMotionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
