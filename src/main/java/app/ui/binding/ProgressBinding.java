/*
 * Binds a loader screen whose root is a LinearLayout holding one required ProgressBar. bind casts
 * the root first, then looks up the loader by id and throws with its resource name if the loader
 * is absent.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if the loader exists; contentLayout and the stored root end up
        // as the same object.
        final LinearLayout contentLayout2 = (LinearLayout) rootView;

        int id = R.id.mainLoader;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        // The single lookup needs no labelled block: a null throws at once, naming
        // R.id.mainLoader.
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ProgressBinding((LinearLayout) rootView, contentLayout2, progressBar);
    }
}
