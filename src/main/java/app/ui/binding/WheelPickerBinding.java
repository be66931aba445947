/*
 * Binds a picker layout rooted at a ConstraintLayout with three WheelView wheels, a save button, a
 * title text and a top bar view. bind looks up six ids in order and stops with a
 * NullPointerException that names the first missing one. When all are present, it casts the root
 * and builds the instance.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zyyoona7.wheel.WheelView;

public final class WheelPickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the wheel with id date_picker_day_wheel.
   */
  public final WheelView wheelHours;

  /**
   * Holds the wheel with id date_picker_month_wheel.
   */
  public final WheelView wheelMinutes;

  public final Button confirmButton;

  public final TextView titleText;

  /**
   * Holds the view with id date_picker_top_bar, typed only as View so any view class under that id
   * is accepted.
   */
  public final View divider;

  /**
   * Holds the wheel with id date_picker_year_wheel.
   */
  public final WheelView wheelSeconds;

  private WheelPickerBinding(ConstraintLayout rootView, WheelView wheelHours,
      WheelView wheelMinutes, Button confirmButton, TextView titleText,
      View divider, WheelView wheelSeconds) {
    this.rootView = rootView;
    this.wheelHours = wheelHours;
    this.wheelMinutes = wheelMinutes;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.divider = divider;
    this.wheelSeconds = wheelSeconds;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WheelPickerBinding bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      // The order is day wheel, month wheel, button, title, top bar, then year wheel, and missing
      // views are reported in that order.
      id = R.id.date_picker_day_wheel;
      WheelView wheelHours = ViewBindings.findChildViewById(rootView, id);
      if (wheelHours == null) {
        break missingId;
      }

      id = R.id.date_picker_month_wheel;
      WheelView wheelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinutes == null) {
        break missingId;
      }

      id = R.id.date_picker_save_btn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.date_picker_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.date_picker_top_bar;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.date_picker_year_wheel;
      WheelView wheelSeconds = ViewBindings.findChildViewById(rootView, id);
      if (wheelSeconds == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all six
      // children passed.
      return new WheelPickerBinding((ConstraintLayout) rootView, wheelHours, wheelMinutes,
          confirmButton, titleText, divider, wheelSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
