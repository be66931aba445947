/*
 * Binds a slide-down panel whose root is a ForMapSlideDownView. The root holds a content
 * container, an image, two Material text views and a ButtonView. bind receives the already
 * inflated root and resolves five children by id in order, throwing at the first one missing. The
 * root view itself is kept twice: getRoot returns it, and the slideDown field holds it for callers
 * that work with the panel through its own type.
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
import ru.welnonix.feature.base.ForMapSlideDownView;

public final class MapSlideDownBinding implements ViewBinding {
    public final ButtonView actionButton;
    public final ImageView imageView;
    public final LinearLayout linearContainer;
    private final ForMapSlideDownView root;
    public final ForMapSlideDownView slideDown;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    private MapSlideDownBinding(ForMapSlideDownView forMapSlideDownView, LinearLayout linearLayout, MaterialTextView materialTextView, ImageView imageView2, ForMapSlideDownView forMapSlideDownView2, MaterialTextView materialTextView2, ButtonView buttonView) {
        this.root = forMapSlideDownView;
        this.linearContainer = linearLayout;
        this.titleText = materialTextView;
        this.imageView = imageView2;
        this.slideDown = forMapSlideDownView2;
        this.subtitleText = materialTextView2;
        this.actionButton = buttonView;
    }

    public static MapSlideDownBinding bind(View view) {
        // i always holds the id of the current lookup, so the exception can name the child that
        // was not found.
        int i = R.id.content_container;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.content_container);
        if (linearLayout != null) {
            i = R.id.description_tv;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.description_tv);
            if (materialTextView != null) {
                i = R.id.location_iv;
                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.location_iv);
                if (imageView2 != null) {
                    // The cast runs only after three children have been found, so a missing early
                    // child is reported before a wrong root type raises ClassCastException.
                    ForMapSlideDownView forMapSlideDownView = (ForMapSlideDownView) view;
                    i = R.id.title_tv;
                    MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.title_tv);
                    if (materialTextView2 != null) {
                        i = R.id.turn_on_btn;
                        ButtonView buttonView = ViewBindings.findChildViewById(view, R.id.turn_on_btn);
                        if (buttonView != null) {
                            // The root is passed for both root and slideDown. The mapping per the
                            // constructor is description_tv to titleText, title_tv to subtitleText
                            // and turn_on_btn to actionButton.
                            return new MapSlideDownBinding(forMapSlideDownView, linearLayout, materialTextView, imageView2, forMapSlideDownView, materialTextView2, buttonView);
                        }
                    }
                }
            }
        }
        // For example, a missing turn_on_btn leaves i at R.id.turn_on_btn, and its resource name
        // is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ForMapSlideDownView getRoot() {
        return this.root;
    }
}
