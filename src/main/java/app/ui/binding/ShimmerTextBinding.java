/*
 * Binds a LinearLayout-rooted layout with text labels and a shimmer container, and can also
 * inflate that layout itself. Either inflate method inflates R.layout.shimmer_label, optionally
 * adds it to a parent, then passes the new root to bind. bind finds the five children by id, fails
 * with a NullPointerException naming the first missing one, and builds the instance. The container
 * field and the private root are the same LinearLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class ShimmerTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final MaterialTextView firstLabel;

    @NonNull
    public final MaterialTextView secondLabel;

    /**
     * Same object as rootView, set from the root itself rather than found by id.
     */
    @NonNull
    public final LinearLayout container;

    private ShimmerTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
                               @NonNull MaterialTextView subtitleText, @NonNull ShimmerFrameLayout shimmerView,
                               @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView secondLabel,
                               @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shimmerView = shimmerView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerTextBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.shimmer_view;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.first_label;
            MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // The root is cast instead of looked up, because ViewBindings.findChildViewById
            // searches beneath the given view rather than the view itself. This cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            return new ShimmerTextBinding((LinearLayout) rootView, titleText, subtitleText,
                    shimmerView, firstLabel, secondLabel, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static ShimmerTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerTextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is always false here; a given parent still lets the inflater build layout
        // params for the root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.shimmer_label, parent, false);
        // A true attachToRoot requires a non-null parent, since addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind checks the inflated tree and supplies the returned binding; any missing id throws
        // from here.
        return bind(root);
    }
}
