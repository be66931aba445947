/*
 * Gives typed access to an icon and a label. The root is typed as plain View, so bind accepts any
 * root without a cast. inflate adds the layout's views directly into the given parent and then
 * binds against that parent.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView labelView;

    private ItemHeaderBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull TextView labelView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.menuRestaurantFilterItemImage;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.menuRestaurantFilterItemText;
                TextView labelView = ViewBindings.findChildViewById(rootView, id);
                if (labelView != null) {
                    // No cast is applied: the root is stored exactly as passed in, whatever its
                    // class.
                    return new ItemHeaderBinding(rootView, iconView, labelView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * LayoutInflater.inflate with a non-null parent attaches the inflated views to it. bind then
     * runs on parent, so getRoot returns parent, and the lookups search all of parent's children,
     * not only the newly added ones.
     */
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here before
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(R.layout.item_header, parent);
        return bind(parent);
    }

}
