/*
 * Binds two MaterialTextView children of a FrameLayout root. bind finds primary_text and then
 * secondary_text, and throws a NullPointerException naming whichever is missing first. Otherwise
 * it casts the root and builds the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class TwoTextBinding3 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialTextView primaryText;

    @NonNull
    public final MaterialTextView secondaryText;

    /**
     * Private; only bind creates instances, after both lookups succeed.
     */
    private TwoTextBinding3(@NonNull FrameLayout rootView, @NonNull MaterialTextView primaryText,
                            @NonNull MaterialTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding3 bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.primary_text;
            MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new TwoTextBinding3((FrameLayout) rootView, primaryText, secondaryText);
        }
        // If both texts are absent, only primary_text is named, since the break happens at the
        // first lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
