/*
 * Binds a small text layout with a LinearLayout root and a single required MaterialTextView.
 * inflate creates the layout, optionally adds it to a parent and then binds it, while bind alone
 * works on a view that is already inflated.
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

public final class TextItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    private TextItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // Only one child is needed, so the id is used directly; a null result throws at once with
        // R.id.delivery_time_tv's resource name.
        MaterialTextView textView = ViewBindings.findChildViewById(rootView, R.id.delivery_time_tv);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.delivery_time_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast follows the lookup, so a missing text is reported before a wrong root type.
        return new TextItemBinding((LinearLayout) rootView, textView);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the new view stays detached and uses its own
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; addView below does the attaching.
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with a null parent, this call fails
            // with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
