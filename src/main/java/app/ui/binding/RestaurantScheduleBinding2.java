/*
 * Binds a schedule panel whose root is a ForMapSlideDownView, exposing two week views, a footer
 * container with its title, and several text views. bind looks up seven children in order and then
 * reuses the root as slideDownContainer, so that field and getRoot return the same object. If any
 * lookup fails, the method stops and throws a NullPointerException naming the id it could not
 * find. A root of another type fails with ClassCastException at the casts.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.ForMapSlideDownView;
import ru.welnonix.feature.restaurants.schedule.RestaurantScheduleWeekView;

public final class RestaurantScheduleBinding2 implements ViewBinding {
  @NonNull
  private final ForMapSlideDownView rootView;

  @NonNull
  public final TextView closeTimeView;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final RestaurantScheduleWeekView firstWeekView;

  @NonNull
  public final TextView openTimeView;

  @NonNull
  public final RestaurantScheduleWeekView secondWeekView;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final ForMapSlideDownView slideDownContainer;

  @NonNull
  public final TextView titleView;

  private RestaurantScheduleBinding2(@NonNull ForMapSlideDownView rootView,
      @NonNull TextView closeTimeView, @NonNull TextView footerTitle,
      @NonNull LinearLayout footerContainer, @NonNull RestaurantScheduleWeekView firstWeekView,
      @NonNull TextView openTimeView, @NonNull RestaurantScheduleWeekView secondWeekView,
      @NonNull ForMapSlideDownView slideDownContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeTimeView = closeTimeView;
    this.footerTitle = footerTitle;
    this.footerContainer = footerContainer;
    this.firstWeekView = firstWeekView;
    this.openTimeView = openTimeView;
    this.secondWeekView = secondWeekView;
    this.slideDownContainer = slideDownContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ForMapSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantScheduleBinding2 bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.contentBottomRestScheduleAddress;
      TextView closeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (closeTimeView == null) {
        break missingId;
      }

      id = R.id.contentBottomRestScheduleWeekKingdrive;
      RestaurantScheduleWeekView firstWeekView = ViewBindings.findChildViewById(rootView, id);
      if (firstWeekView == null) {
        break missingId;
      }

      id = R.id.contentBottomRestScheduleWeekWork;
      RestaurantScheduleWeekView secondWeekView = ViewBindings.findChildViewById(rootView, id);
      if (secondWeekView == null) {
        break missingId;
      }

      id = R.id.content_bottom_rest_schedule_work;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.content_bottom_rest_schedule_work_block;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.contentBottomRestTechWorkDrive;
      TextView openTimeView = ViewBindings.findChildViewById(rootView, id);
      if (openTimeView == null) {
        break missingId;
      }

      id = R.id.contentBottomRestTechWorkHall;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed. The constructor call below casts the
      // same root again, and both casts refer to one view.
      ForMapSlideDownView slideDownContainer = (ForMapSlideDownView) rootView;

      // The two week views, and the several TextViews, share a type, so they are matched to
      // constructor parameters by position alone. Swapping any two of them would compile without
      // complaint.
      return new RestaurantScheduleBinding2((ForMapSlideDownView) rootView, closeTimeView,
          footerTitle, footerContainer, firstWeekView, openTimeView, secondWeekView,
          slideDownContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
