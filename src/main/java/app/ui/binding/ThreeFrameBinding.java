/*
 * Binds three FrameLayout children of a ConstraintLayout root by id and exposes the root both
 * through getRoot and as the container field. bind stops at the first missing id and throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ThreeFrameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    /**
     * The root itself, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout thirdFrame;

    private ThreeFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout firstFrame,
                              @NonNull FrameLayout secondFrame, @NonNull ConstraintLayout container,
                              @NonNull FrameLayout thirdFrame) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.container = container;
        this.thirdFrame = thirdFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeFrameBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.first_frame;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.second_frame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root of the wrong class fails with
            // ClassCastException before third_frame is checked. A missing first_frame or
            // second_frame is still reported first.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.third_frame;
            FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }

            // container and rootView receive the same object.
            return new ThreeFrameBinding((ConstraintLayout) rootView, firstFrame, secondFrame,
                    container, thirdFrame);
        }
        // id holds the failed lookup when control reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
