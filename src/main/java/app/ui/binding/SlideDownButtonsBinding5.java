/*
 * Binds a slide-down panel with a NewSlideDownView root that holds a content container, an icon,
 * two Material text views and two ButtonViews. bind takes an inflated root and checks six child
 * ids in a fixed order. The first missing id aborts binding with an exception naming it. On
 * success, the root is stored both as root and as slideDown, so callers can reach the panel's own
 * type through a field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownButtonsBinding5 implements ViewBinding {
    /**
     * Set from delivery_info_popup_title_tv, while textView comes from
     * delivery_info_popup_message_tv.
     */
    public final MaterialTextView captionText;
    public final ImageView imageView;
    public final LinearLayout linearContainer;
    public final ButtonView primaryButton;
    private final NewSlideDownView root;
    public final ButtonView secondaryButton;
    public final NewSlideDownView slideDown;
    public final MaterialTextView textView;

    private SlideDownButtonsBinding5(NewSlideDownView newSlideDownView, LinearLayout linearLayout, ImageView imageView2, MaterialTextView materialTextView, ButtonView buttonView, ButtonView buttonView2, MaterialTextView materialTextView2, NewSlideDownView newSlideDownView2) {
        this.root = newSlideDownView;
        this.linearContainer = linearLayout;
        this.imageView = imageView2;
        this.textView = materialTextView;
        this.primaryButton = buttonView;
        this.secondaryButton = buttonView2;
        this.captionText = materialTextView2;
        this.slideDown = newSlideDownView2;
    }

    public static SlideDownButtonsBinding5 bind(View view) {
        // i is reassigned before every lookup so the exception below reports the id that actually
        // failed.
        int i = R.id.content_container;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.content_container);
        if (linearLayout != null) {
            i = R.id.delivery_info_popup_icon_iv;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.delivery_info_popup_icon_iv);
            if (imageView2 != null) {
                i = R.id.delivery_info_popup_message_tv;
                MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.delivery_info_popup_message_tv);
                if (materialTextView != null) {
                    i = R.id.delivery_info_popup_primary_btn;
                    ButtonView buttonView = ViewBindings.findChildViewById(view, R.id.delivery_info_popup_primary_btn);
                    if (buttonView != null) {
                        i = R.id.delivery_info_popup_secondary_btn;
                        ButtonView buttonView2 = ViewBindings.findChildViewById(view, R.id.delivery_info_popup_secondary_btn);
                        if (buttonView2 != null) {
                            i = R.id.delivery_info_popup_title_tv;
                            MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.delivery_info_popup_title_tv);
                            if (materialTextView2 != null) {
                                // The root is cast only after all six children are found. A
                                // missing child is therefore always reported in preference to a
                                // wrong root type.
                                NewSlideDownView newSlideDownView = (NewSlideDownView) view;
                                // The same view is passed first and last, making root and
                                // slideDown one object. The primary and secondary buttons keep the
                                // order of their ids.
                                return new SlideDownButtonsBinding5(newSlideDownView, linearLayout, imageView2, materialTextView, buttonView, buttonView2, materialTextView2, newSlideDownView);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the secondary button is missing, i is
        // R.id.delivery_info_popup_secondary_btn when the message is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
