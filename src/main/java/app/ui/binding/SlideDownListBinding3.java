/*
 * Binds an already inflated layout whose root is a NewSlideDownView to a nested toolbar binding, a
 * RecyclerView, two buttons and a ConstraintLayout. bind first finds every child as a plain View,
 * stopping at the first missing ID with a NullPointerException that names it. The typed casts are
 * split: one button is cast as soon as it is found, and the rest are cast when the instance is
 * built. The root is stored twice, as root and as slideDown.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownListBinding3 implements ViewBinding {

    @NonNull
    private final NewSlideDownView root;

    /**
     * This is the same NewSlideDownView as root, because rootView is cast for both.
     */
    @NonNull
    public final NewSlideDownView slideDown;

    /**
     * This binding is built from the included view with ID include, so its own children are
     * checked during this bind.
     */
    @NonNull
    public final FrameContainerBinding toolbar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ButtonView primaryButton;
    @NonNull
    public final ButtonView secondaryButton;

    @NonNull
    public final ConstraintLayout container;

    private SlideDownListBinding3(@NonNull NewSlideDownView root,
                                 @NonNull NewSlideDownView slideDown,
                                 @NonNull FrameContainerBinding toolbar,
                                 @NonNull RecyclerView list,
                                 @NonNull ButtonView primaryButton,
                                 @NonNull ButtonView secondaryButton,
                                 @NonNull ConstraintLayout container) {
        this.root = root;
        this.slideDown = slideDown;
        this.toolbar = toolbar;
        this.list = list;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
    }

    @NonNull
    public static SlideDownListBinding3 bind(@NonNull View rootView) {
        // The included view must exist before FrameContainerBinding.bind runs. That nested bind
        // can throw for its own missing children before any later lookup here.
        int toolbarId = R.id.include;
        View toolbarView = ViewBindings.findChildViewById(rootView, toolbarId);
        if (toolbarView == null) {
            throw missingId(rootView, toolbarId);
        }
        FrameContainerBinding toolbar = FrameContainerBinding.bind(toolbarView);

        int listId = R.id.order_changed_dishes_rv;
        // The list is found as a plain View and cast to RecyclerView only in the constructor call.
        View listView = ViewBindings.findChildViewById(rootView, listId);
        if (listView == null) {
            throw missingId(rootView, listId);
        }

        int buttonId = R.id.order_changed_next_btn;
        View buttonView = ViewBindings.findChildViewById(rootView, buttonId);
        if (buttonView == null) {
            throw missingId(rootView, buttonId);
        }

        int secondButtonId = R.id.order_changed_replace_btn;
        View secondButtonView = ViewBindings.findChildViewById(rootView, secondButtonId);
        if (secondButtonView == null) {
            throw missingId(rootView, secondButtonId);
        }
        // This button is cast immediately, unlike the other children. A view of the wrong type
        // under order_changed_replace_btn throws ClassCastException before the
        // repeat_order_content lookup runs.
        ButtonView secondaryButton = (ButtonView) secondButtonView;

        int containerId = R.id.repeat_order_content;
        View containerView = ViewBindings.findChildViewById(rootView, containerId);
        if (containerView == null) {
            throw missingId(rootView, containerId);
        }

        // The remaining casts happen here, after every lookup has succeeded. A wrong type for the
        // root, list, primary button or container is reported only once all IDs are present.
        return new SlideDownListBinding3((NewSlideDownView) rootView,
                (NewSlideDownView) rootView,
                toolbar,
                (RecyclerView) listView,
                (ButtonView) buttonView,
                secondaryButton,
                (ConstraintLayout) containerView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The ID is resolved to its full resource name for the message, and the exception is
        // thrown here.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
