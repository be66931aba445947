/*
 * Binds a layout whose root is a NewSlideDownView holding a header LinearLayout, a content
 * FrameLayout, two ButtonViews, two TextViews and a divider view. bind finds the seven children by
 * ID under the root and throws a NullPointerException naming the first one absent. Otherwise it
 * stores them with the root in final fields, and getRoot and slideDownView return the same root
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownBinding6 implements ViewBinding {
    private final NewSlideDownView rootView;

    public final LinearLayout headerContainer;

    public final FrameLayout contentFrame;

    /**
     * Set from a cast of the root, not from a lookup, so it is identical to getRoot().
     */
    public final NewSlideDownView slideDownView;

    public final ButtonView primaryButton;

    public final TextView primaryText;

    public final ButtonView secondaryButton;

    public final TextView secondaryText;

    public final View dividerView;

    private SlideDownBinding6(NewSlideDownView rootView, LinearLayout headerContainer,
            FrameLayout contentFrame, NewSlideDownView slideDownView,
            ButtonView primaryButton, TextView primaryText,
            ButtonView secondaryButton, TextView secondaryText,
            View dividerView) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.contentFrame = contentFrame;
        this.slideDownView = slideDownView;
        this.primaryButton = primaryButton;
        this.primaryText = primaryText;
        this.secondaryButton = secondaryButton;
        this.secondaryText = secondaryText;
        this.dividerView = dividerView;
    }

    @Override
    public NewSlideDownView getRoot() {
        return rootView;
    }

    /**
     * rootView must be a NewSlideDownView; children are found beneath it, and any null result
     * breaks to the exception code after the labeled block.
     */
    public static SlideDownBinding6 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the ID that was
            // not found.
            id = ru.welnonix.R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root is cast here, between the contentFrame and primaryButton lookups, so a root
            // of another type throws ClassCastException only if headerContainer and contentFrame
            // were found first; otherwise the missing-view exception comes first.
            NewSlideDownView slideDownView = (NewSlideDownView) rootView;

            id = ru.welnonix.R.id.primaryButton;
            ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.secondaryButton;
            ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.dividerView;
            // Declared as View, so any view class with this ID passes; only its absence fails.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // This second cast of rootView repeats the earlier one, which has already succeeded by
            // this point.
            return new SlideDownBinding6((NewSlideDownView) rootView, headerContainer, contentFrame,
                    slideDownView, primaryButton, primaryText, secondaryButton, secondaryText,
                    dividerView);
        }
        // Reached only via a break; the message carries the package:type/entry name, for example
        // ending in id/primaryText when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
