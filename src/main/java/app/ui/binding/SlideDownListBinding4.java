/*
 * Binds a NewSlideDownView root to its list, its button, several text views, a bar view and a
 * nested RootViewBinding built from the divider child. bind walks the ids in a fixed order,
 * building the nested binding and casting the root partway through. It returns only after all nine
 * children exist, and the first missing one ends in a shared exception naming it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownListBinding4 implements ViewBinding {
    public final Button actionButton;
    /**
     * Holds slide_down_bar. The child with R.id.divider feeds headerBinding instead.
     */
    public final View dividerView;
    /**
     * Wraps the child found by R.id.divider through RootViewBinding.bind.
     */
    public final RootViewBinding headerBinding;
    public final RecyclerView itemList;
    /**
     * leftText, rightText and bottomText hold title, total_amount_label and total_amount_tv, in
     * that order.
     */
    public final TextView leftText;
    public final TextView rightText;
    private final NewSlideDownView root;
    /**
     * Holds bonuses_amount_tv, while subtitleText holds discount.
     */
    public final TextView titleText;
    /**
     * Same instance as root.
     */
    public final NewSlideDownView slideDownContent;
    public final TextView bottomText;
    public final TextView subtitleText;

    private SlideDownListBinding4(NewSlideDownView slideDownView, RecyclerView recyclerView, TextView textView, Button button, TextView textView3, RootViewBinding rootViewBinding, NewSlideDownView slideDownView2, View view, TextView textView4, TextView textView5, TextView textView6) {
        this.root = slideDownView;
        this.itemList = recyclerView;
        this.titleText = textView;
        this.actionButton = button;
        this.subtitleText = textView3;
        this.headerBinding = rootViewBinding;
        this.slideDownContent = slideDownView2;
        this.dividerView = view;
        this.leftText = textView4;
        this.rightText = textView5;
        this.bottomText = textView6;
    }

    public static SlideDownListBinding4 bind(View view) {
        View view2;
        int id = R.id.banks_rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.banks_rv);
        if (recyclerView != null) {
            id = R.id.bonuses_amount_tv;
            TextView textView = ViewBindings.findChildViewById(view, R.id.bonuses_amount_tv);
            if (textView != null) {
                id = R.id.btn_pay;
                Button button = ViewBindings.findChildViewById(view, R.id.btn_pay);
                if (button != null) {
                    id = R.id.discount;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.discount);
                    // If discount is missing, short-circuit evaluation skips the divider search
                    // and id names discount. Otherwise id switches to R.id.divider inside the
                    // argument before the search, so a missing divider is reported by name.
                    if (textView3 != null && (view2 = ViewBindings.findChildViewById(view, (id = R.id.divider))) != null) {
                        // Any exception from RootViewBinding.bind propagates before the root cast
                        // and before slide_down_bar is checked.
                        RootViewBinding rootViewBinding = RootViewBinding.bind(view2);
                        // The root is cast partway through the chain, so a root of the wrong type
                        // throws ClassCastException before slide_down_bar, title and the two total
                        // views are searched.
                        NewSlideDownView slideDownView = (NewSlideDownView) view;
                        id = R.id.slide_down_bar;
                        View dividerView = ViewBindings.findChildViewById(view, R.id.slide_down_bar);
                        if (dividerView != null) {
                            id = R.id.title;
                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.title);
                            if (textView4 != null) {
                                id = R.id.total_amount_label;
                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.total_amount_label);
                                if (textView5 != null) {
                                    id = R.id.total_amount_tv;
                                    TextView textView6 = ViewBindings.findChildViewById(view, R.id.total_amount_tv);
                                    if (textView6 != null) {
                                        return new SlideDownListBinding4(slideDownView, recyclerView, textView, button, textView3, rootViewBinding, slideDownView, dividerView, textView4, textView5, textView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
