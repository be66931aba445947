/*
 * Binds a FrameLayout root holding two buttons and a NewSlideDownView, and gives each a typed
 * field. bind resolves first_button, second_button and slide_down_view in that order, then casts
 * the root and builds the binding. The first absent id aborts binding with an exception that names
 * that resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

/**
 * Binding with a FrameLayout root. Schema:<ul>
 *   <li>{@code @+id/first_button} (Button)</li>
 *   <li>{@code @+id/second_button} (Button)</li>
 *   <li>{@code @+id/slide_down_view} (NewSlideDownView)</li>
 * </ul>
 */
public final class SlideDownButtonsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final NewSlideDownView slideDownView;

    private SlideDownButtonsBinding(@NonNull FrameLayout rootView,
                                    @NonNull Button firstButton,
                                    @NonNull Button secondButton,
                                    @NonNull NewSlideDownView slideDownView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.slideDownView = slideDownView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideDownButtonsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.first_button;
            // The view found under this id must be assignable to Button. findChildViewById returns
            // it typed as the declared variable, so a view of another type fails here with a
            // ClassCastException.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.slide_down_view;
            NewSlideDownView slideDownView = ViewBindings.findChildViewById(rootView, id);
            if (slideDownView == null) {
                break missingId;
            }

            // The root must be a FrameLayout. The cast comes last, so missing children are
            // reported first.
            return new SlideDownButtonsBinding((FrameLayout) rootView, firstButton,
                    secondButton, slideDownView);
        }
        // Example: if only slide_down_view is missing, both button lookups succeed and the message
        // names id/slide_down_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
