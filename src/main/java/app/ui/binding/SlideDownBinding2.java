package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.cart.CartButtonView;
import ru.welnonix.feature.base.NewSlideDownView;
import ru.welnonix.feature.menu.last_order.repeat.view.AddressRepeatOrderView;

/**
 * Typed handles to the required views of a slide-down layout whose root is a NewSlideDownView.
 */
public final class SlideDownBinding2 implements ViewBinding {
    private final NewSlideDownView root;
    public final AddressRepeatOrderView addressView;
    public final NewSlideDownView slideDown;
    public final FrameContainerBinding header;
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout container;
    public final RecyclerView recycler;
    public final CartButtonView cartButton;
    public final FrameLayout overlay;
    public final TextView titleText;
    public final TextView subtitleText;

    private SlideDownBinding2(NewSlideDownView root, AddressRepeatOrderView addressView, NewSlideDownView slideDown, FrameContainerBinding header, View dividerTop, View dividerBottom, ConstraintLayout container, RecyclerView recycler, CartButtonView cartButton, FrameLayout overlay, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.addressView = addressView;
        this.slideDown = slideDown;
        this.header = header;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.container = container;
        this.recycler = recycler;
        this.cartButton = cartButton;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each child is looked up in a fixed order, and the chain stops at the first one that is
     * absent. Only that view's ID is reported in the exception.
     */
    public static SlideDownBinding2 bind(View root) {
        // Starts as the header container's ID because that lookup has no else branch. When the
        // header is missing, control reaches the throw with this value unchanged.
        int i = 2131363043;
        AddressRepeatOrderView addressRepeatOrderView = (AddressRepeatOrderView) ViewBindings.findChildViewById(root, 2131361922);
        if (addressRepeatOrderView != null) {
            // The cast runs only after the address view is found. A root that is not a
            // NewSlideDownView therefore fails here with ClassCastException, not with the
            // missing-view message.
            NewSlideDownView newSlideDownView = (NewSlideDownView) root;
            View view = (View) ViewBindings.findChildViewById(root, 2131363043);
            if (view != null) {
                // The header is wrapped in its own binding before the divider and list lookups are
                // tried.
                FrameContainerBinding bind = FrameContainerBinding.bind(view);
                View view1 = (View) ViewBindings.findChildViewById(root, 2131363895);
                if (view1 != null) {
                    View view2 = (View) ViewBindings.findChildViewById(root, 2131363896);
                    if (view2 != null) {
                        ConstraintLayout root2 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131363897);
                        if (root2 != null) {
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131363898);
                            if (recyclerView != null) {
                                CartButtonView cartButtonView = (CartButtonView) ViewBindings.findChildViewById(root, 2131363899);
                                if (cartButtonView != null) {
                                    FrameLayout root3 = (FrameLayout) ViewBindings.findChildViewById(root, 2131363901);
                                    if (root3 != null) {
                                        TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131363902);
                                        if (textView != null) {
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, 2131363905);
                                            if (textView2 != null) {
                                                // The same root object is passed twice, so root and
                                                // slideDown always refer to one view.
                                                return new SlideDownBinding2(newSlideDownView, addressRepeatOrderView, newSlideDownView, bind, view1, view2, root2, recyclerView, cartButtonView, root3, textView, textView2);
                                            } else {
                                                i = 2131363905;
                                            }
                                        } else {
                                            i = 2131363902;
                                        }
                                    } else {
                                        i = 2131363901;
                                    }
                                } else {
                                    i = 2131363899;
                                }
                            } else {
                                i = 2131363898;
                            }
                        } else {
                            i = 2131363897;
                        }
                    } else {
                        i = 2131363896;
                    }
                } else {
                    i = 2131363895;
                }
            }
        } else {
            i = 2131361922;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
