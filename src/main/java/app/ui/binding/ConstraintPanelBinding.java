/*
 * Binds a ConstraintLayout root and five required children, found by ID, into final fields. bind
 * checks the children in order and throws at the first missing one; getRoot returns the root that
 * was passed in.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintPanelBinding implements ViewBinding {
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;

    private ConstraintPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.badgeIcon = imageView;
        this.frame = frameLayout;
        this.iconView = imageView2;
        this.subtitleText = textView;
        this.titleText = textView2;
    }

    @NonNull
    public static ConstraintPanelBinding bind(@NonNull View view) {
        // id always holds the ID being looked up, so the message at the end names the missing
        // child, for example R.id.challengeDishContainer when the frame is absent.
        int id = R.id.challengeDishCheckMark;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.challengeDishContainer;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.challengeDishImage;
                ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.challengeDishText;
                    TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.challengePlusTv;
                        TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The constructor takes the children in lookup order: the
                            // challengeDishCheckMark image becomes badgeIcon, challengeDishText
                            // becomes subtitleText and challengePlusTv becomes titleText. The root
                            // cast throws ClassCastException if the view is not a
                            // ConstraintLayout.
                            return new ConstraintPanelBinding((ConstraintLayout) view, imageView, frameLayout, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        // Shared failure path for every null lookup; lookups after the failing one never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
