/*
 * Binds a layout whose root is the custom NewSlideDownView and that holds an ImageView, a
 * BlockableScrollView and a RecyclerView. bind finds the three children by id in order and throws
 * naming the first one missing. It then casts the root once and passes it twice, so rootView and
 * slideDownView are the same object.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.welnonix.common.ui.custom_view.scroll.BlockableScrollView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownListBinding6 implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final BlockableScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * slideDownView is never looked up by id; it is the root view, the same object that getRoot
     * returns.
     */
    @NonNull
    public final NewSlideDownView slideDownView;

    private SlideDownListBinding6(
            @NonNull NewSlideDownView rootView,
            @NonNull ImageView imageView,
            @NonNull BlockableScrollView scrollView,
            @NonNull RecyclerView recyclerView,
            @NonNull NewSlideDownView slideDownView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.slideDownView = slideDownView;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideDownListBinding6 bind(@NonNull View view) {
        int id;
        missing: {
            id = R.id.deactivateChallengeClose;
            // imageView comes from R.id.deactivateChallengeClose; as the first lookup, its absence
            // is reported before any other id.
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missing;
            }

            id = R.id.deactivateChallengeContent;
            // The scroll view and the list are separate lookups, so each id must exist under the
            // root.
            BlockableScrollView scrollView = (BlockableScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missing;
            }

            id = R.id.deactivateChallengeRecycler;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missing;
            }

            // The root is cast after the three lookups; if view is not a NewSlideDownView,
            // ClassCastException is thrown here.
            NewSlideDownView slideDownView = (NewSlideDownView) view;

            return new SlideDownListBinding6(
                    slideDownView,
                    imageView,
                    scrollView,
                    recyclerView,
                    slideDownView
            );
        }
        // For example, a missing R.id.deactivateChallengeRecycler leaves id at that value, and the
        // message ends with its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
