/*
 * Binds RestaurantScheduleDayView's six views by id: an outer layout, an open-hours layout, a
 * not-working layout, and labels for the day name and the opening and closing times. unbind clears
 * all six and throws if it is called a second time.
 */
package ru.welnonix.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class RestaurantScheduleDayView_ViewBinding
implements Unbinder {

    private RestaurantScheduleDayView target;

    public RestaurantScheduleDayView_ViewBinding(RestaurantScheduleDayView target, View source) {
        this.target = target;
        target.layout = Utils.findRequiredView(source, R.id.content_bottom_rest_schedule_day_layout, "field 'layout'");
        // Both the open layout and the not-working layout are bound here; this class does not
        // choose which one is visible.
        target.openLayout = Utils.findRequiredView(source, R.id.content_bottom_rest_schedule_day_open_layout, "field 'openLayout'");
        target.notWorkLayout = Utils.findRequiredView(source, R.id.content_bottom_rest_schedule_day_not_work, "field 'notWorkLayout'");
        // These three must be TextViews at their ids, or the lookup throws with the quoted field
        // name in its message.
        target.dayNameView = Utils.findRequiredViewAsType(source, R.id.content_bottom_rest_schedule_day_name, "field 'dayNameView'", TextView.class);
        target.openTimeView = Utils.findRequiredViewAsType(source, R.id.content_bottom_rest_schedule_day_open_time, "field 'openTimeView'", TextView.class);
        target.closeTimeView = Utils.findRequiredViewAsType(source, R.id.content_bottom_rest_schedule_day_close_time, "field 'closeTimeView'", TextView.class);
    }

    @Override
    public void unbind() {
        RestaurantScheduleDayView target = this.target;
        if (target == null) {
            // The first unbind nulls target, so a repeat call reaches this throw.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.layout = null;
        target.openLayout = null;
        target.notWorkLayout = null;
        target.dayNameView = null;
        target.openTimeView = null;
        target.closeTimeView = null;
    }
}
