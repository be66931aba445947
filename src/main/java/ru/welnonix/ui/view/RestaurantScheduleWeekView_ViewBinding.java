/*
 * Binds RestaurantScheduleWeekView's icon, title and seven day views, one for each weekday id from
 * Monday to Sunday. Each day view is typed as RestaurantScheduleDayView; its own labels are filled
 * by RestaurantScheduleDayView_ViewBinding, not here. unbind releases all nine references and
 * throws if called again.
 */
package ru.welnonix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class RestaurantScheduleWeekView_ViewBinding
implements Unbinder {

    private RestaurantScheduleWeekView target;

    public RestaurantScheduleWeekView_ViewBinding(RestaurantScheduleWeekView target, View source) {
        this.target = target;
        // The icon must be an AppCompatImageView and the title a TextView, or the lookup throws
        // naming the field.
        target.iconView = Utils.findRequiredViewAsType(source, R.id.restaurant_schedule_icon, "field 'iconView'", AppCompatImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.restaurant_schedule_title, "field 'titleView'", TextView.class);
        // Each weekday id must hold a RestaurantScheduleDayView in the layout, because a plain
        // View there would fail the type check. dayWen is the Wednesday slot and reads the _wen
        // id.
        target.dayMon = Utils.findRequiredViewAsType(source, R.id.content_rest_schedule_work_day_mon, "field 'dayMon'", RestaurantScheduleDayView.class);
        target.dayTue = Utils.findRequiredViewAsType(source, R.id.content_rest_schedule_work_day_tue, "field 'dayTue'", RestaurantScheduleDayView.class);
        target.dayWen = Utils.findRequiredViewAsType(source, R.id.content_rest_schedule_work_day_wen, "field 'dayWen'", RestaurantScheduleDayView.class);
        target.dayThu = Utils.findRequiredViewAsType(source, R.id.content_rest_schedule_work_day_thu, "field 'dayThu'", RestaurantScheduleDayView.class);
        target.dayFri = Utils.findRequiredViewAsType(source, R.id.content_rest_schedule_work_day_fri, "field 'dayFri'", RestaurantScheduleDayView.class);
        target.daySat = Utils.findRequiredViewAsType(source, R.id.content_rest_schedule_work_day_sat, "field 'daySat'", RestaurantScheduleDayView.class);
        target.daySun = Utils.findRequiredViewAsType(source, R.id.content_rest_schedule_work_day_sun, "field 'daySun'", RestaurantScheduleDayView.class);
    }

    @Override
    public void unbind() {
        RestaurantScheduleWeekView target = this.target;
        if (target == null) {
            // A repeat unbind ends here, since the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling every field lets the week view drop its child views after unbinding.
        this.target = null;
        target.iconView = null;
        target.titleView = null;
        target.dayMon = null;
        target.dayTue = null;
        target.dayWen = null;
        target.dayThu = null;
        target.dayFri = null;
        target.daySat = null;
        target.daySun = null;
    }
}
