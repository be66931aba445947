/*
 * Binds the cooking-delay popup layout: a FrameLayout root holding a NewSlideDownView, a WheelView
 * picker from the zyyoona7 wheel library and a ButtonView. Both inflate overloads create the
 * layout and pass its root to bind. bind finds the three views in the order slide-down, wheel,
 * confirm, and throws naming the first ID it cannot find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zyyoona7.wheel.WheelView;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FragmentCookingDelayPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView addTimeSlideDownView;

  /**
   * Looked up under R.id.wheel_view. This layout uses snake_case IDs, which are stored in
   * camelCase fields.
   */
  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final ButtonView confirmButton;

  private FragmentCookingDelayPopupBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView addTimeSlideDownView, @NonNull WheelView wheelView, @NonNull ButtonView confirmButton) {
    this.rootView = rootView;
    this.addTimeSlideDownView = addTimeSlideDownView;
    this.wheelView = wheelView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCookingDelayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCookingDelayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Attachment is left to the check below so the
    // returned binding wraps this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_cooking_delay_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCookingDelayPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_time_slide_down_view;
      NewSlideDownView addTimeSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (addTimeSlideDownView == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only path to an instance, and every field is
      // non-null once one exists.
      return new FragmentCookingDelayPopupBinding((FrameLayout) rootView, addTimeSlideDownView, wheelView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
