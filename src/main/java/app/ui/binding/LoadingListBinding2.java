/*
 * Binds a FrameLayout holding a TransparentProgressView and a RecyclerView. bind finds progress_v
 * and then promo_recycler under the root and returns a binding only if both exist. The first
 * absent id is named in a NullPointerException, and a root that is not a FrameLayout fails at the
 * cast in the return.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.welnonix.common.ui.loading.TransparentProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingListBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TransparentProgressView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    private LoadingListBinding2(@NonNull FrameLayout rootView,
            @NonNull TransparentProgressView loadingView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingListBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // progress_v is tried first, so when both views are missing the error names
            // progress_v.
            id = R.id.progress_v;
            TransparentProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.promo_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Both children have been found by this point, so the cast is the last step that can
            // fail.
            return new LoadingListBinding2((FrameLayout) rootView, loadingView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
