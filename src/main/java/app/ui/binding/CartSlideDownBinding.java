/*
 * Holds typed references to the views of a cart slide-down layout whose root is a
 * CartSlideDownView. bind looks up each required child by resource ID in a fixed order and throws
 * at the first one it cannot find. Only when every child is present does it pass them all to the
 * private constructor in one step. Callers reach the root through getRoot and the children through
 * public final fields, which cannot change after binding.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding implements ViewBinding {
    @NonNull
    public final ButtonView checkoutButton;
    @NonNull
    public final LinearLayout containerMain;
    @NonNull
    public final MaterialTextView descriptionText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ConstraintLayout layout;
    /**
     * The bound view itself, returned by getRoot; it is kept private, unlike the child fields.
     */
    @NonNull
    private final CartSlideDownView rootView;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView totalText;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private CartSlideDownBinding(@NonNull CartSlideDownView cartSlideDownView, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2, @NonNull ButtonView buttonView, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView materialTextView3) {
        this.rootView = cartSlideDownView;
        this.layout = constraintLayout;
        this.containerMain = linearLayout;
        this.iconView = imageView;
        this.titleText = materialTextView;
        this.descriptionText = materialTextView2;
        this.checkoutButton = buttonView;
        this.frameLayout = frameLayout;
        this.itemList = recyclerView;
        this.totalText = materialTextView3;
    }

    @NonNull
    public static CartSlideDownBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names exactly that resource. For example, if the pay button is absent, id still holds
        // R.id.select_sbp_bank_pay_btn and the later IDs are never tried.
        int id = R.id.select_sbp_bank_content_container;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.select_sbp_bank_crowns_amount_container;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.select_sbp_bank_crowns_amount_iv;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.select_sbp_bank_crowns_amount_tv;
                    MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
                    if (materialTextView != null) {
                        id = R.id.select_sbp_bank_no_installed_bank_apps_found_subtitle_tv;
                        MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, id);
                        if (materialTextView2 != null) {
                            id = R.id.select_sbp_bank_pay_btn;
                            ButtonView buttonView = ViewBindings.findChildViewById(view, id);
                            if (buttonView != null) {
                                id = R.id.select_sbp_bank_pay_btn_container;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                                if (frameLayout != null) {
                                    id = R.id.select_sbp_bank_rv;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = R.id.select_sbp_bank_title_tv;
                                        MaterialTextView materialTextView3 = ViewBindings.findChildViewById(view, id);
                                        if (materialTextView3 != null) {
                                            // Reached only when all nine children were found. The
                                            // root is cast, not looked up, so a view of another
                                            // type fails here with ClassCastException rather than
                                            // the NullPointerException below. By argument order,
                                            // the crowns_amount_tv text fills titleText and the
                                            // title_tv text fills totalText.
                                            return new CartSlideDownBinding((CartSlideDownView) view, constraintLayout, linearLayout, imageView, materialTextView, materialTextView2, buttonView, frameLayout, recyclerView, materialTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the last assigned id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public CartSlideDownView getRoot() {
        return rootView;
    }
}
