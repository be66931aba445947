/*
 * Binds the title_row layout, a LinearLayout root with one required MaterialTextView looked up by
 * the delivery time id. bind works on a view that is already inflated, and inflate creates the
 * layout, optionally attaches it and binds it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    private TitleRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleRowBinding bind(@NonNull View rootView) {
        // Uses the same id as TextItemBinding, but runs against the title_row layout; a missing
        // view throws with that id's resource name.
        MaterialTextView textView = ViewBindings.findChildViewById(rootView, R.id.delivery_time_tv);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.delivery_time_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs only after the text is found, so a non-LinearLayout root fails here
        // with ClassCastException.
        return new TitleRowBinding((LinearLayout) rootView, textView);
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view detached; the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params without adding
        // the view.
        View root = inflater.inflate(R.layout.title_row, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException, so
            // callers that attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
