/*
 * Binds an icon and a title found under a given root. bind throws NullPointerException naming the
 * first missing id. inflate adds the icon_text layout into parent and binds against parent, making
 * parent the root. MainContentBinding uses bind for its bottom bar section.
 */
package app.ui.binding;

import ru.welnonix.R;

public final class IconTextBinding3 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.view.View rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    private IconTextBinding3(@androidx.annotation.NonNull android.view.View rootView, @androidx.annotation.NonNull android.widget.ImageView iconView, @androidx.annotation.NonNull android.widget.TextView titleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static IconTextBinding3 bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
        id = R.id.icon_view;
        // Searches under rootView and returns null, not an exception, when nothing has this id.
        android.widget.ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            break missingId;
        }

        id = R.id.title_text;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        // rootView is kept uncast, so any View type is accepted as root.
        return new IconTextBinding3(rootView, iconView, titleText);
        }
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static IconTextBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
        // A parent is required because the two-argument inflate call below attaches the layout to
        // it.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        inflater.inflate(R.layout.icon_text, parent);
        // Binding parent means the lookups cover everything already in parent as well as the new
        // views.
        return bind(parent);
    }
}
