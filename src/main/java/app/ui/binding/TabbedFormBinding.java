/*
 * Binds a form screen whose root must be a ConstraintLayout: a tab row and an input field for
 * amounts, a confirm button, two images, several texts, a scroll view and a top bar container.
 * bind resolves eleven children by id in a fixed order and casts the root only once all of them
 * are found. The first id that is missing is reported by resource name in a NullPointerException;
 * otherwise the constructed holder only keeps the references.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;

public final class TabbedFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton confirmButton;

    /**
     * Filled from the toolbar id; it is a ConstraintLayout child, separate from the root.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Filled from the logo image id, not from a close button id.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout formLayout;

    /**
     * Filled from the back button id, so this ImageView is the back control.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from the working years text id.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Filled from the description text id.
     */
    @NonNull
    public final TextView hintText;

    /**
     * TextInputField is the app's own input view; the lookup requires that class under the donate
     * amount id.
     */
    @NonNull
    public final TextInputField inputField;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Filled from the children count text id, while formLayout comes from the container around it.
     */
    @NonNull
    public final TextView titleText;

    private TabbedFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton confirmButton, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull LinearLayout formLayout,
            @NonNull TextInputField inputField, @NonNull TabLayout tabLayout,
            @NonNull TextView hintText, @NonNull ImageView closeIcon,
            @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout bottomLayout,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.tabLayout = tabLayout;
        this.hintText = hintText;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedFormBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.apply_btn;
            // Lookups run in the order the ids appear below; the first one missing decides which
            // name the exception reports.
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.children_count_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.children_helped_count_ll;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.donate_amount_tif;
            TextInputField inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.donate_amounts_tl;
            // TabLayout comes from the Material components library and holds the selectable amount
            // tabs.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.life_line_description;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.life_line_logo_iv;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // A plain ConstraintLayout is expected here; a different view class under the toolbar
            // id fails the assignment with ClassCastException.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.working_years_tv;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new TabbedFormBinding((ConstraintLayout) rootView, confirmButton, iconImage,
                    titleText, formLayout, inputField, tabLayout, hintText, closeIcon, scrollView,
                    bottomLayout, footerText);
        }
        // For example, if only the scroll view is missing, eight lookups pass and id is
        // R.id.scroll_view when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
