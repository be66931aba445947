/*
 * Binds a RelativeLayout-rooted checkout screen. bind resolves eight required child views by id,
 * then binds the view under R.id.toolbar through ToolbarBinding.bind, which yields a nested
 * binding instead of a plain view. Each lookup first writes its id into the shared id variable, so
 * the first missing view stops the chain and its resource name goes into a NullPointerException.
 * The constructor receives the same RelativeLayout for both rootView and container, so getRoot and
 * the public container field expose one object.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.welnonix.common.ui.custom_view.step_progress.CheckoutProgressView;

public final class CheckoutProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame2;

    @NonNull
    public final CheckoutProgressView progressView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final LinearLayout containerView;

    @NonNull
    public final View divider;

    @NonNull
    public final ToolbarBinding toolbar;

    private CheckoutProgressBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FrameLayout bottomFrame, @NonNull FrameLayout topFrame,
            @NonNull FrameLayout bottomFrame2, @NonNull CheckoutProgressView progressView,
            @NonNull RelativeLayout container, @NonNull FrameLayout footer,
            @NonNull LinearLayout containerView, @NonNull View divider,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
        this.bottomFrame2 = bottomFrame2;
        this.progressView = progressView;
        this.container = container;
        this.footer = footer;
        this.containerView = containerView;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    @Override public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull CheckoutProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cartAppBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cartAuxiliaryContainer;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = R.id.cart_bottom_sheet_container;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = R.id.cartErrorContainer;
            FrameLayout bottomFrame2 = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame2 == null) {
                break missingId;
            }

            id = R.id.cartProgressBar;
            CheckoutProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // The cast comes after five lookups, so a missing earlier child throws
            // NullPointerException before a wrong root type can throw ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.cartStepsFragmentContainer;
            FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }

            id = R.id.statusBarStub;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Only the presence of the toolbar view is checked in this method; its inner views are
            // left to ToolbarBinding.bind.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // container is passed twice, as rootView and as the container field, so both refer to
            // the one root RelativeLayout.
            return new CheckoutProgressBinding(container, appBar, bottomFrame, topFrame,
                    bottomFrame2, progressView, container, footer, containerView, divider,
                    binding_toolbar);
        }
        // Reached only by break, with id still holding the last id tried, which is the one whose
        // lookup returned null. For example, if cartErrorContainer is missing, the three earlier
        // lookups succeed and the message ends with the name of cartErrorContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
