/*
 * Binds a ConstraintLayout root to two inner containers, several text views, a RecyclerView, a
 * SwitchButton and a nested MapParkingBinding. bind casts the root before any lookup, then
 * searches twelve children in a fixed order, each only after the previous one is found, and
 * creates the nested binding from one of them partway through. The root fills both root and
 * rootLayout, and the first absent child stops everything with an exception naming its id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchSettingsBinding implements ViewBinding {
    /**
     * Holds cart_start_cooking_container, while topSection holds
     * cart_start_cooking_click_container.
     */
    public final ConstraintLayout bottomSection;
    /**
     * Holds orderSubTypeContentPositionTitle, while footerText holds
     * orderSubTypeContentPositionSubtitle.
     */
    public final TextView descriptionText;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    /**
     * Nested binding built from the child cart_three_step_restaurant_info_container.
     */
    public final MapParkingBinding headerBinding;
    private final ConstraintLayout root;
    /**
     * Same object as root, because bind passes the cast root for both.
     */
    public final ConstraintLayout rootLayout;
    public final RecyclerView itemList;
    /**
     * Holds cart_takeout_types_header. subtitleText holds cart_start_cooking_hint_tv and valueText
     * holds cart_start_cooking_time_tv.
     */
    public final TextView hintText;
    public final TextView subtitleText;
    public final SwitchButton toggleSwitch;
    public final TextView titleText;
    public final ConstraintLayout topSection;
    public final TextView valueText;

    private SwitchSettingsBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, RecyclerView recyclerView, MapParkingBinding mapParkingBinding, ConstraintLayout constraintLayout5, TextView textView5, SwitchButton switchButton, TextView textView6) {
        this.root = constraintLayout;
        this.rootLayout = constraintLayout2;
        this.topSection = constraintLayout3;
        this.bottomSection = constraintLayout4;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.hintText = textView4;
        this.itemList = recyclerView;
        this.headerBinding = mapParkingBinding;
        this.footerLayout = constraintLayout5;
        this.footerText = textView5;
        this.toggleSwitch = switchButton;
        this.descriptionText = textView6;
    }

    public static SwitchSettingsBinding bind(View view) {
        View view2;
        // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
        // before any child is searched. The later checks instead report missing ids.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.cart_start_cooking_click_container;
        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.cart_start_cooking_click_container);
        if (constraintLayout2 != null) {
            id = R.id.cart_start_cooking_container;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(view, R.id.cart_start_cooking_container);
            if (constraintLayout3 != null) {
                id = R.id.cart_start_cooking_header_tv;
                TextView textView = ViewBindings.findChildViewById(view, R.id.cart_start_cooking_header_tv);
                if (textView != null) {
                    id = R.id.cart_start_cooking_hint_tv;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.cart_start_cooking_hint_tv);
                    if (textView2 != null) {
                        id = R.id.cart_start_cooking_time_tv;
                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.cart_start_cooking_time_tv);
                        if (textView3 != null) {
                            id = R.id.cart_takeout_types_header;
                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.cart_takeout_types_header);
                            if (textView4 != null) {
                                id = R.id.cart_takeout_types_list;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.cart_takeout_types_list);
                                // If the list is absent, short-circuit evaluation skips the
                                // container search and id still names cart_takeout_types_list.
                                // Otherwise id becomes the container id inside the argument, so a
                                // missing container is reported by name.
                                if (recyclerView != null && (view2 = ViewBindings.findChildViewById(view, (id = R.id.cart_three_step_restaurant_info_container))) != null) {
                                    // Any exception from MapParkingBinding.bind propagates before
                                    // order_sub_type_content and the switch row views are checked.
                                    MapParkingBinding mapParkingBinding = MapParkingBinding.bind(view2);
                                    id = R.id.order_sub_type_content;
                                    ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(view, R.id.order_sub_type_content);
                                    if (constraintLayout4 != null) {
                                        id = R.id.orderSubTypeContentPositionSubtitle;
                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.orderSubTypeContentPositionSubtitle);
                                        if (textView5 != null) {
                                            id = R.id.orderSubTypeContentPositionSwitch;
                                            SwitchButton switchButton = ViewBindings.findChildViewById(view, R.id.orderSubTypeContentPositionSwitch);
                                            if (switchButton != null) {
                                                id = R.id.orderSubTypeContentPositionTitle;
                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.orderSubTypeContentPositionTitle);
                                                if (textView6 != null) {
                                                    // The same cast root fills both root and rootLayout,
                                                    // and the argument order here decides which child
                                                    // lands in each field.
                                                    return new SwitchSettingsBinding(constraintLayout, constraintLayout, constraintLayout2, constraintLayout3, textView, textView2, textView3, textView4, recyclerView, mapParkingBinding, constraintLayout4, textView5, switchButton, textView6);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, with id naming the child being searched when the chain
        // stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
