/*
 * Binds a root view with two FrameLayout children, which bind finds in the order first_layout,
 * then second_layout, and passes to the private constructor. Unlike the sibling bindings, it
 * requires nothing of the root's own type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

/**
 * Binding with two FrameLayout children:<ul>
 *   <li>{@code @+id/first_layout} (FrameLayout)</li>
 *   <li>{@code @+id/second_layout} (FrameLayout)</li>
 * </ul>
 *
 * <p>The root view is kept as a plain {@link View}.
 */
public final class FrameLayoutPairBinding implements ViewBinding {
    /**
     * Kept as whatever View was passed to bind, so getRoot returns View. Callers that need a
     * specific container type must cast it themselves.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout firstLayout;

    @NonNull
    public final FrameLayout secondLayout;

    private FrameLayoutPairBinding(@NonNull View rootView,
                                   @NonNull FrameLayout firstLayout,
                                   @NonNull FrameLayout secondLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameLayoutPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.first_layout;
            FrameLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout;
            FrameLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            // There is no cast here, so any root type is accepted as long as both children are
            // found beneath it.
            return new FrameLayoutPairBinding(rootView, firstLayout, secondLayout);
        }
        // Reached only through a break. If neither child exists, the message names first_layout
        // because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
