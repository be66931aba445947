/*
 * Binds an already inflated LinearLayout that holds a MaterialButton and a RecyclerView, exposing
 * both as final fields. No inflate method is offered, so callers must supply the view to bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ListWithButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton button;

    public final RecyclerView recycler;

    private ListWithButtonBinding(LinearLayout rootView, MaterialButton button,
                                  RecyclerView recycler) {
        this.rootView = rootView;
        this.button = button;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListWithButtonBinding bind(View rootView) {
        int id;
        missingId: {
            // The button is looked up first, so if both views are absent the exception names
            // edit_avatar_cancel_btn.
            id = R.id.edit_avatar_cancel_btn;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.edit_avatar_options_rv;
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    // The cast comes last: a root of another type throws ClassCastException only
                    // after both children were found.
                    return new ListWithButtonBinding((LinearLayout) rootView, button, recycler);
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
