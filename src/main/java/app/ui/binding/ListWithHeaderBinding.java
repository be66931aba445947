/*
 * Binds a layout rooted at a ConstraintLayout that holds a plain View, a MaterialTextView header
 * and a RecyclerView. bind fetches the three children by id, throws naming the first one missing,
 * and passes them together with the cast root to the private constructor.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ListWithHeaderBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView headerText;

    @NonNull
    public final RecyclerView itemList;

    private ListWithHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull MaterialTextView headerText,
            @NonNull RecyclerView itemList
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerText = headerText;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithHeaderBinding bind(@NonNull View view) {
        int id;
        missing: {
            id = R.id.clickable_view;
            // divider is kept as a plain View with no cast, so a view of any type under
            // R.id.clickable_view is accepted.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missing;
            }

            id = R.id.title_available_modifier_tv;
            MaterialTextView headerText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (headerText == null) {
                break missing;
            }

            id = R.id.upsale_rv;
            // The binding only stores the RecyclerView; nothing here sets its adapter or layout
            // manager, which is left to the caller.
            RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (itemList == null) {
                break missing;
            }

            return new ListWithHeaderBinding((ConstraintLayout) view, divider, headerText, itemList);
        }
        // For example, if R.id.title_available_modifier_tv is absent, id still holds it and the
        // exception message ends with its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
