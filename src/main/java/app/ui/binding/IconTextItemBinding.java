/*
 * Gives typed access to the views of one icon-and-text row. inflate creates the row from
 * R.layout.icon_text_item, optionally adds it to a parent, and passes it to bind. bind looks up
 * the two required children by id and packs them with the root into a holder whose fields never
 * change. A missing child aborts bind with an exception that names it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Not a separate child: bind sets it to the same LinearLayout object as the root.
     */
    public final LinearLayout contentLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    private IconTextItemBinding(LinearLayout rootView, LinearLayout contentLayout,
                                ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconTextItemBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so a non-null parent only supplies layout params. Attaching
        // is done by hand, so attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.icon_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // rather than the missing-view error.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.modifier_sign_iv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.modifier_tv;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new IconTextItemBinding((LinearLayout) rootView, contentLayout, iconImage, titleText);
                }
            }
        }
        // id still holds the last id tried, which is the first required view not found. For
        // example, if the icon is found and the title is not, the message names modifier_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
