/*
 * Holds the four required children of a status row whose root must be a LinearLayout. bind fetches
 * them one by one by id, stopping at the first missing one and reporting its resource name in a
 * NullPointerException. If all four are found, it casts the root and returns the holder.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Unlike the root, this is a separate child container found by the status container id, nested
     * somewhere under the root.
     */
    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private IconRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull LinearLayout rowLayout, @NonNull ImageView iconImage,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.rowLayout = rowLayout;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.queueTv;
            // The queue id fills titleText, and the status text id fills valueText.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.statusContainer;
            LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout == null) {
                break missingId;
            }

            id = R.id.statusIv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another type passes every lookup and
            // only then throws ClassCastException.
            return new IconRowBinding((LinearLayout) rootView, titleText, rowLayout, iconImage,
                    valueText);
        }
        // For example, a missing status icon leaves id at R.id.statusIv, whose resource name the
        // message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
