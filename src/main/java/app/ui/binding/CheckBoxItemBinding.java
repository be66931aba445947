/*
 * Wraps a row layout whose ConstraintLayout root contains a checkbox, a frame, an image and two
 * Material text views, and gives callers direct typed access to each of them. bind is the only way
 * to build an instance. It must be given a view that is already inflated, since no inflate helper
 * is defined here. Each child is required: the lookups run in a fixed order, and the first missing
 * id aborts binding with an exception naming it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxItemBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final FrameLayout contentFrame;
    public final ImageView iconImage;
    private final ConstraintLayout root;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    private CheckBoxItemBinding(ConstraintLayout constraintLayout, CheckBox checkBox2, FrameLayout frameLayout, ImageView imageView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = constraintLayout;
        this.checkBox = checkBox2;
        this.contentFrame = frameLayout;
        this.iconImage = imageView;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
    }

    public static CheckBoxItemBinding bind(View view) {
        // i follows the lookup in progress; it is overwritten before each findChildViewById call
        // so the error message names the failing id.
        int i = R.id.item_saved_car_checkbox;
        CheckBox checkBox2 = ViewBindings.findChildViewById(view, R.id.item_saved_car_checkbox);
        if (checkBox2 != null) {
            i = R.id.item_saved_car_color_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.item_saved_car_color_container);
            if (frameLayout != null) {
                i = R.id.item_saved_car_color_iv;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.item_saved_car_color_iv);
                if (imageView != null) {
                    i = R.id.item_saved_car_message_tv;
                    MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.item_saved_car_message_tv);
                    if (materialTextView != null) {
                        i = R.id.item_saved_car_title_tv;
                        MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.item_saved_car_title_tv);
                        if (materialTextView2 != null) {
                            // Mapping per the constructor: item_saved_car_message_tv becomes
                            // titleText and item_saved_car_title_tv becomes subtitleText. The root
                            // must be a ConstraintLayout, or this cast throws ClassCastException.
                            return new CheckBoxItemBinding((ConstraintLayout) view, checkBox2, frameLayout, imageView, materialTextView, materialTextView2);
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. For example, a missing image gives a message
        // ending in the resource name of R.id.item_saved_car_color_iv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
