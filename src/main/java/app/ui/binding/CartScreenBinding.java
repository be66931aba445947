/*
 * Collects the views of a cart screen layout rooted at a ConstraintLayout into final fields
 * through one static bind call. bind searches below the root for seven IDs in a fixed order. It
 * returns a binding holding all of them, or stops at the first missing one and throws a
 * NullPointerException naming its resource. The root view appears twice in the result: as the
 * private root returned by getRoot and as the public contentLayout field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.down.cart.button.DownCartButtonView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

/** View binding for the cart screen layout. */
public final class CartScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the view with ID cant_show_page_ll.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Not looked up by ID: bind fills it with the root view cast to ConstraintLayout, so it is the
     * same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DownCartButtonView downCartButton;

    /**
     * Filled from the view with ID no_favs_ll.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * leftButton is filled from refresh_btn and rightButton from show_menu_btn.
     */
    @NonNull
    public final ButtonView leftButton;

    @NonNull
    public final ButtonView rightButton;

    @NonNull
    public final AppToolbarView toolbar;

    private CartScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout headerLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull DownCartButtonView downCartButton,
            @NonNull LinearLayout footerLayout,
            @NonNull ButtonView leftButton,
            @NonNull ButtonView rightButton,
            @NonNull AppToolbarView toolbar) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.downCartButton = downCartButton;
        this.footerLayout = footerLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CartScreenBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when a lookup returns null and the block is left, it
        // still holds that lookup's ID for the message.
        int id;
        missingId: {
            id = R.id.cant_show_page_ll;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.cant_show_page_ll);
            if (headerLayout == null) {
                break missingId;
            }

            // This cast comes after the header lookup. A root without cant_show_page_ll is
            // therefore reported as a missing view whatever its class. A root that has it but is
            // not a ConstraintLayout throws ClassCastException here, before the remaining lookups.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.dishes_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.dishes_rv);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.down_cart_btn;
            DownCartButtonView downCartButton = ViewBindings.findChildViewById(rootView, R.id.down_cart_btn);
            if (downCartButton == null) {
                break missingId;
            }

            id = R.id.no_favs_ll;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.no_favs_ll);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.refresh_btn;
            ButtonView leftButton = ViewBindings.findChildViewById(rootView, R.id.refresh_btn);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.show_menu_btn;
            ButtonView rightButton = ViewBindings.findChildViewById(rootView, R.id.show_menu_btn);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar_view);
            if (toolbar == null) {
                break missingId;
            }

            // The same root object is cast again and passed as both root and contentLayout.
            return new CartScreenBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
                    recyclerView, downCartButton, footerLayout, leftButton, rightButton, toolbar);
        }
        // Reached only through a break. If dishes_rv is the first missing view, the message ends
        // with its "package:id/dishes_rv" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
