/*
 * Gives typed access to a FrameLayout-rooted layout: two ImageViews, a LinearLayout, a TextView,
 * and the root itself again as frameLayout. bind finds the children by id in order and builds the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView;

    private FrameItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ImageView secondImageView,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The two ImageViews come from cartClockLoaderHour and cartClockLoaderMinute, checked
            // in that order.
            id = R.id.cartClockLoaderHour;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.cartClockLoaderMinute;
                ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                if (secondImageView != null) {
                    // frameLayout is the root cast directly, not looked up, so it has no id and
                    // cannot cause the missing-view error. It is the same object getRoot returns.
                    // This cast runs after the two image lookups, so a root that is not a
                    // FrameLayout throws ClassCastException here, before loader_container or
                    // popup_text are checked.
                    FrameLayout frameLayout = (FrameLayout) rootView;
                    id = R.id.loader_container;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.popup_text;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // The root is cast a second time for the constructor. This is the same
                            // object already held in frameLayout.
                            return new FrameItemBinding((FrameLayout) rootView, imageView, secondImageView, frameLayout, linearLayout, textView);
                        }
                    }
                }
            }
        }
        // id names the failed lookup, which can only be one of the four ids above, since
        // frameLayout needs no lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
