/*
 * Exposes three WheelView fields, for seconds, minutes and hours, plus a confirm button from the
 * dialog_date_picker layout, under a LinearLayout root. inflate creates the tree and passes the
 * root to bind, which resolves the four views by id in order. If any is absent, bind throws with
 * that view's resource name, so a returned binding always has all three wheels and the button.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zyyoona7.wheel.WheelView;
import ru.welnonix.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * WheelView is a scrolling picker from the zyyoona7 wheel library; this binding only holds the
   * reference and configures nothing.
   */
  @NonNull
  public final WheelView wheelSeconds;

  @NonNull
  public final WheelView wheelMinutes;

  @NonNull
  public final WheelView wheelHours;

  @NonNull
  public final Button confirmButton;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView wheelSeconds, @NonNull WheelView wheelMinutes, @NonNull WheelView wheelHours, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.wheelSeconds = wheelSeconds;
    this.wheelMinutes = wheelMinutes;
    this.wheelHours = wheelHours;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the view detached and the explicit addView below does the attaching, which
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run seconds, minutes, hours, then the button, and the first null decides the id
    // reported.
    missingId: {
      id = R.id.wheelSeconds;
      WheelView wheelSeconds = ViewBindings.findChildViewById(rootView, id);
      if (wheelSeconds == null) {
        break missingId;
      }

      id = R.id.wheelMinutes;
      WheelView wheelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinutes == null) {
        break missingId;
      }

      id = R.id.wheelHours;
      WheelView wheelHours = ViewBindings.findChildViewById(rootView, id);
      if (wheelHours == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout; the wheels are passed in lookup
      // order, matching the constructor's parameter order.
      return new DialogDatePickerBinding((LinearLayout) rootView, wheelSeconds, wheelMinutes, wheelHours, confirmButton);
    }
    // Only runs after a break, when the lookup for id returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
