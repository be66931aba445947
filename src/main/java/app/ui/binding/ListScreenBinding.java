/*
 * Binds a ConstraintLayout screen with a list, a loader, an empty state and an error area. bind
 * looks up seven required children by id and casts the root into the root field partway through.
 * It builds a binding whose rootView and root are the same ConstraintLayout. The lookups stop at
 * the first id not found, and that id's resource name is thrown in a NullPointerException.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.loading.TransparentProgressView;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.error_message.
     */
    @NonNull
    public final TextView screenTitle;

    @NonNull
    public final ButtonView button;

    /**
     * A plain Button from saved_cars_add_first, unlike the ButtonView held in button.
     */
    @NonNull
    public final Button skipButton;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from saved_cars_empty_state; screenImageContainer below comes from saved_cars_error.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout screenImageContainer;

    @NonNull
    public final TransparentProgressView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView screenTitle,
            @NonNull ButtonView button, @NonNull Button skipButton,
            @NonNull ConstraintLayout root, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout screenImageContainer,
            @NonNull TransparentProgressView loadingView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.screenTitle = screenTitle;
        this.button = button;
        this.skipButton = skipButton;
        this.root = root;
        this.contentLayout = contentLayout;
        this.screenImageContainer = screenImageContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_message;
            TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
            if (screenTitle == null) {
                break missingId;
            }

            id = R.id.saved_cars_add;
            ButtonView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.saved_cars_add_first;
            Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // The cast follows three lookups, so a missing error_message, saved_cars_add or
            // saved_cars_add_first is reported as NullPointerException before a root that is not a
            // ConstraintLayout can throw ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.saved_cars_empty_state;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.saved_cars_error;
            FrameLayout screenImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (screenImageContainer == null) {
                break missingId;
            }

            id = R.id.saved_cars_loader;
            TransparentProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.saved_cars_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // root is passed for both rootView and the root field, so getRoot() == root holds for
            // every binding bind returns.
            return new ListScreenBinding(root, screenTitle, button, skipButton, root,
                    contentLayout, screenImageContainer, loadingView, recyclerView);
        }
        // Example: if only saved_cars_loader is missing, five lookups succeed, id then equals
        // R.id.saved_cars_loader, and its name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
