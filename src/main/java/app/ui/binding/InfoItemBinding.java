/*
 * Wraps an item layout rooted at a FrameLayout and gives typed access to one icon, two
 * LinearLayout rows and two MaterialTextView texts. bind looks these up by id one after another
 * and throws a NullPointerException naming the first id that is absent. Only when all five are
 * found does it cast the root and call the private constructor.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

public final class InfoItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout titleRow;

    @NonNull
    public final LinearLayout subtitleRow;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    private InfoItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView icon,
            @NonNull LinearLayout titleRow,
            @NonNull LinearLayout subtitleRow,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleRow = titleRow;
        this.subtitleRow = subtitleRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoItemBinding bind(@NonNull View view) {
        int id;
        // A break from this block skips the construction below and lands on the throw, with id
        // still set to the lookup that returned null.
        missing: {
            // Lookups run in this order, so when several ids are missing, only the first one in
            // this sequence appears in the exception message.
            id = R.id.item_promocode_arrow_icon_iv;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missing;
            }

            id = R.id.item_promocode_container;
            LinearLayout titleRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleRow == null) {
                break missing;
            }

            id = R.id.item_promocode_content_container;
            LinearLayout subtitleRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitleRow == null) {
                break missing;
            }

            id = R.id.item_promocode_description_text_tv;
            // titleText comes from R.id.item_promocode_description_text_tv and subtitleText from
            // R.id.item_promocode_error_text_tv; a view at either id that is not a
            // MaterialTextView fails its cast with ClassCastException.
            MaterialTextView titleText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missing;
            }

            id = R.id.item_promocode_error_text_tv;
            MaterialTextView subtitleText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missing;
            }

            // The root must be a FrameLayout; otherwise the cast throws ClassCastException after
            // all five lookups have passed.
            return new InfoItemBinding((FrameLayout) view, icon, titleRow, subtitleRow, titleText, subtitleText);
        }
        // For example, a missing R.id.item_promocode_container leaves id at that value, and the
        // message names it through its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
