/*
 * Binds a profile form laid out under a NewSlideDownView root. bind looks up twelve required
 * children by id, from the app bar and banner image through the buttons, inputs, loading indicator
 * and scroll views, and stores them in public fields. Lookups run in the order written and stop at
 * the first missing id, whose resource name becomes the message of a NullPointerException. The
 * root is cast to NewSlideDownView twice, once for profileSlideDown and once for rootView, so
 * getRoot and profileSlideDown return the same object.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;
import ru.welnonix.common.ui.custom_view.edit.redesign.date.DateTextField;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FormScreenBinding implements ViewBinding {
    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ButtonView confirmButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final DateTextField dateInput;

    @NonNull
    public final MaterialTextView headerText;

    /**
     * Filled from the view with id fill_up_profile_email_input.
     */
    @NonNull
    public final TextInputField nameInput;

    /**
     * Filled from the view with id fill_up_profile_name_input; the field name and the id differ,
     * so use this field by what it holds.
     */
    @NonNull
    public final TextInputField phoneInput;

    @NonNull
    public final NewSlideDownView profileSlideDown;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final LinearLayout scrollableContent;

    @NonNull
    public final NestedScrollView scrollableContentScroll;

    /**
     * Stores the views exactly as bind found them; the constructor is private, so within this
     * class bind is the only way an instance is made.
     */
    private FormScreenBinding(@NonNull NewSlideDownView rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView backgroundImage, @NonNull ButtonView confirmButton,
            @NonNull ImageButton closeButton, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull DateTextField dateInput, @NonNull MaterialTextView headerText,
            @NonNull TextInputField nameInput, @NonNull TextInputField phoneInput,
            @NonNull NewSlideDownView profileSlideDown, @NonNull ProgressBar progressIndicator,
            @NonNull LinearLayout scrollableContent,
            @NonNull NestedScrollView scrollableContentScroll) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.coordinatorLayout = coordinatorLayout;
        this.dateInput = dateInput;
        this.headerText = headerText;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.profileSlideDown = profileSlideDown;
        this.progressIndicator = progressIndicator;
        this.scrollableContent = scrollableContent;
        this.scrollableContentScroll = scrollableContentScroll;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.banner_iv;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.fill_up_profile_action_btn;
            ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.fill_up_profile_close_ib;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.fill_up_profile_content_cl;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.fill_up_profile_date_input;
            DateTextField dateInput = ViewBindings.findChildViewById(rootView, id);
            if (dateInput == null) {
                break missingId;
            }

            id = R.id.fill_up_profile_description_tv;
            MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.fill_up_profile_email_input;
            TextInputField nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.fill_up_profile_name_input;
            TextInputField phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type is only detected after
            // the first nine children are found. A missing earlier child yields the
            // NullPointerException instead.
            NewSlideDownView profileSlideDown = (NewSlideDownView) rootView;

            id = R.id.loading_indicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollableContent == null) {
                break missingId;
            }

            id = R.id.scroll_v;
            // This is the last lookup; when every id resolves, control falls through to the return
            // and never reaches the error path.
            NestedScrollView scrollableContentScroll = ViewBindings.findChildViewById(rootView, id);
            if (scrollableContentScroll == null) {
                break missingId;
            }

            return new FormScreenBinding((NewSlideDownView) rootView, appBar, backgroundImage,
                    confirmButton, closeButton, coordinatorLayout, dateInput, headerText, nameInput,
                    phoneInput, profileSlideDown, progressIndicator, scrollableContent,
                    scrollableContentScroll);
        }
        // Example: if fill_up_profile_date_input is absent, id was last set to that id, so the
        // message carries the full resource name ending in id/fill_up_profile_date_input. Views
        // after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
