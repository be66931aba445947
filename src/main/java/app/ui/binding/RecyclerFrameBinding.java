/*
 * Binds a FrameLayout root holding a single RecyclerView found by the ID banners_rv. The root
 * fills both the private root and the public frameLayout field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for a frame layout holding a recycler view. */
public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * The same object as root, taken from the cast of the view passed to bind.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerFrameBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout frameLayout,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, so a root of another class throws ClassCastException even when
            // banners_rv exists.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = R.id.banners_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.banners_rv);
            if (recyclerView == null) {
                break missingId;
            }

            return new RecyclerFrameBinding((FrameLayout) rootView, frameLayout, recyclerView);
        }
        // banners_rv is the only lookup, so the message always ends with its
        // "package:id/banners_rv" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
