/*
 * Binds an inflated LinearLayout with two TextViews and an ImageView. bind looks each one up by id
 * in turn and either returns a holder or throws naming the first id not found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleIconItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Set from R.id.email_changed_text, while valueText comes from R.id.title; the field names do
     * not follow the ids.
     */
    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView valueText;

    private TitleIconItemBinding(LinearLayout rootView, TextView titleText,
                                 ImageView iconImage, TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TitleIconItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The order email_changed_text, image, title decides the reported id. For example,
            // with image and title both absent, the message names image.
            id = R.id.email_changed_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.image;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.title;
                    TextView valueText = ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        // The root is cast only after all three children were found, so a wrong
                        // root type throws ClassCastException last.
                        return new TitleIconItemBinding((LinearLayout) rootView, titleText, iconImage, valueText);
                    }
                }
            }
        }
        // The failing id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
