/*
 * Binds the onboarding layout, whose root is a MotionLayout, and exposes a close view, a next
 * button and the root again under the name motionLayout. inflate builds the tree from
 * fragment_onboarding and passes it to bind, which looks up the two children by id and throws,
 * naming the first one that is absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View btnCloseView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final MotionLayout motionLayout;

  private FragmentOnboardingBinding(@NonNull MotionLayout rootView, @NonNull View btnCloseView,
      @NonNull Button btnNext, @NonNull MotionLayout motionLayout) {
    this.rootView = rootView;
    this.btnCloseView = btnCloseView;
    this.btnNext = btnNext;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflater returns the layout root; attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close_view;
      View btnCloseView = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by lookup, since findChildViewById only searches
      // below rootView; motionLayout and rootView end up as the same object.
      MotionLayout motionLayout = (MotionLayout) rootView;

      return new FragmentOnboardingBinding((MotionLayout) rootView, btnCloseView, btnNext,
          motionLayout);
    }
    // Reached only by a break, with id still holding btn_close_view or btn_next, whichever was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
