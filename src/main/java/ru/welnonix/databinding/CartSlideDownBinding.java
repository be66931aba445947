/*
 * Binds the cart slide-down layout, whose root is a CartSlideDownView, to its wheel picker and its
 * button. Inflation either leaves the root detached or adds it to the given parent. bind then
 * fetches both children by id and throws a NullPointerException naming the first one not found.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zyyoona7.wheel.WheelView;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final ButtonView buttonView;

  private CartSlideDownBinding(@NonNull CartSlideDownView rootView, @NonNull WheelView wheelView, @NonNull ButtonView buttonView) {
    this.rootView = rootView;
    this.wheelView = wheelView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSlideDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSlideDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so layout parameters come from parent while the explicit addView
    // decides whether to attach the view.
    View root = inflater.inflate(R.layout.cart_slide_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSlideDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.button_view;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // The root is cast to CartSlideDownView, so this binding only fits a layout whose top
      // element is that custom view; any other root fails here with a ClassCastException.
      return new CartSlideDownBinding((CartSlideDownView) rootView, wheelView, buttonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
