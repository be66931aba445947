/*
 * Binds a LinearLayout-rooted schedule layout with seven RestaurantScheduleDayView rows, an icon
 * image and a title text. It is created either by inflate, which inflates
 * include_restaurant_schedule and then calls bind, or by calling bind on a view already inflated
 * elsewhere. bind resolves day_view_1 through day_view_7 before the icon and the title. The first
 * missing id aborts binding with an exception that names that resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.restaurants.schedule.RestaurantScheduleDayView;

public final class RestaurantScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven day views are separate fields, not an array; dayViewN always holds the view with id
   * day_view_N.
   */
  @NonNull
  public final RestaurantScheduleDayView dayView1;

  @NonNull
  public final RestaurantScheduleDayView dayView2;

  @NonNull
  public final RestaurantScheduleDayView dayView3;

  @NonNull
  public final RestaurantScheduleDayView dayView4;

  @NonNull
  public final RestaurantScheduleDayView dayView5;

  @NonNull
  public final RestaurantScheduleDayView dayView6;

  @NonNull
  public final RestaurantScheduleDayView dayView7;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  private RestaurantScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull RestaurantScheduleDayView dayView1, @NonNull RestaurantScheduleDayView dayView2,
      @NonNull RestaurantScheduleDayView dayView3, @NonNull RestaurantScheduleDayView dayView4,
      @NonNull RestaurantScheduleDayView dayView5, @NonNull RestaurantScheduleDayView dayView6,
      @NonNull RestaurantScheduleDayView dayView7, @NonNull AppCompatImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dayView1 = dayView1;
    this.dayView2 = dayView2;
    this.dayView3 = dayView3;
    this.dayView4 = dayView4;
    this.dayView5 = dayView5;
    this.dayView6 = dayView6;
    this.dayView7 = dayView7;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout's own root rather than the parent. Passing parent still lets the inflater build
    // layout parameters suited to it.
    View root = inflater.inflate(R.layout.include_restaurant_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks the inflated tree, so a layout missing any expected child fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static RestaurantScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_view_1;
      RestaurantScheduleDayView dayView1 = ViewBindings.findChildViewById(rootView, id);
      if (dayView1 == null) {
        break missingId;
      }

      id = R.id.day_view_2;
      RestaurantScheduleDayView dayView2 = ViewBindings.findChildViewById(rootView, id);
      if (dayView2 == null) {
        break missingId;
      }

      id = R.id.day_view_3;
      RestaurantScheduleDayView dayView3 = ViewBindings.findChildViewById(rootView, id);
      if (dayView3 == null) {
        break missingId;
      }

      id = R.id.day_view_4;
      RestaurantScheduleDayView dayView4 = ViewBindings.findChildViewById(rootView, id);
      if (dayView4 == null) {
        break missingId;
      }

      id = R.id.day_view_5;
      RestaurantScheduleDayView dayView5 = ViewBindings.findChildViewById(rootView, id);
      if (dayView5 == null) {
        break missingId;
      }

      id = R.id.day_view_6;
      RestaurantScheduleDayView dayView6 = ViewBindings.findChildViewById(rootView, id);
      if (dayView6 == null) {
        break missingId;
      }

      id = R.id.day_view_7;
      RestaurantScheduleDayView dayView7 = ViewBindings.findChildViewById(rootView, id);
      if (dayView7 == null) {
        break missingId;
      }

      // The icon and the title use schedule_-prefixed ids and are checked only after all seven day
      // views are found.
      id = R.id.schedule_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.schedule_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, which getRoot then returns.
      return new RestaurantScheduleBinding((LinearLayout) rootView, dayView1, dayView2, dayView3,
          dayView4, dayView5, dayView6, dayView7, iconImage, titleText);
    }
    // Example: if day_view_4 is absent, the first three lookups succeed, the fourth breaks out,
    // and the message names id/day_view_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
