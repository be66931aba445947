/*
 * Binds a container layout rooted in a LinearLayout: a header, an icon and an included row that
 * gets its own ItemRowBinding, with the root itself acting as the content layout. Both inflate
 * overloads inflate R.layout.container detached, add the result to the parent only when asked, and
 * hand it to bind. bind looks up the children by id in order and throws NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Nested binding built by ItemRowBinding.bind on the view found under containerToolbarInclude,
     * so the row's own children are reached through it.
     */
    @NonNull
    public final ItemRowBinding toolbarInclude;

    @NonNull
    public final ImageView iconImage;

    private ContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout contentLayout, @NonNull ItemRowBinding toolbarInclude,
            @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.toolbarInclude = toolbarInclude;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no parent layout params are applied to the inflated root and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params while attachment
        // stays under this method's control; when attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.containerHeaderLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // No lookup here: the root itself fills contentLayout, so contentLayout and getRoot
            // return the same object.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.containerToolbarInclude;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // This method only checks that the included view exists; binding the row's own
            // children is left to ItemRowBinding.bind.
            ItemRowBinding binding_toolbarInclude = ItemRowBinding.bind(toolbarInclude);

            id = R.id.containerIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            return new ContainerBinding((LinearLayout) rootView, headerLayout, contentLayout,
                    binding_toolbarInclude, iconImage);
        }
        // id still holds the id whose lookup failed; for example, if only the icon is absent, it
        // is R.id.containerIconImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
