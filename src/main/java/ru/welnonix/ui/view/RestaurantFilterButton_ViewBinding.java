/*
 * Fills a RestaurantFilterButton's layout, icon and text fields by id, and unbind clears them
 * again exactly once.
 */
package ru.welnonix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class RestaurantFilterButton_ViewBinding implements Unbinder {

    private RestaurantFilterButton target;

    public RestaurantFilterButton_ViewBinding(RestaurantFilterButton target, View source) {
        this.target = target;
        // layout is taken as a plain View with no type check.
        target.layout =
            Utils.findRequiredView(source, R.id.menu_restaurant_filter_item_layout, "field 'layout'");
        // The image must be an AppCompatImageView and the text a TextView at these ids, or the
        // lookup throws with the field name in its message.
        target.imageView =
            Utils.findRequiredViewAsType(source, R.id.menu_restaurant_filter_item_image, "field 'imageView'", AppCompatImageView.class);
        target.messageView =
            Utils.findRequiredViewAsType(source, R.id.menu_restaurant_filter_item_text, "field 'messageView'", TextView.class);
    }

    @Override
    public void unbind() {
        RestaurantFilterButton target = this.target;
        // target becomes null after the first unbind, so any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.layout = null;
        target.imageView = null;
        target.messageView = null;
    }
}
