/*
 * Binds an inflated LinearLayout containing two buttons, four text views, a nested LinearLayout
 * and an image, giving each a typed final field. bind checks eight children by id, one after
 * another, with each lookup nested inside the previous success. It builds the holder only when all
 * eight exist; otherwise it throws with the resource name of the first missing id. There is no
 * inflate helper, so the layout must be inflated elsewhere.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderSummaryBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Set from R.id.cancelBtn, the first lookup, so it is the id named when every child is
     * missing.
     */
    public final Button actionButton;

    /**
     * firstText comes from card_delete_subtitle and secondText from card_delete_title. The
     * numbering follows lookup order, not the wording of the ids.
     */
    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final LinearLayout contentLayout;

    public final ImageView iconImage;

    /**
     * Set from R.id.deleteBtn, the last lookup, reached only when the other seven were found.
     */
    public final Button secondaryButton;

    /**
     * Arguments are positional and four of them are TextViews. Swapping two of them in bind would
     * compile and silently bind the wrong views.
     */
    private OrderSummaryBinding(LinearLayout rootView, Button actionButton,
                                TextView firstText, TextView secondText,
                                TextView thirdText, TextView fourthText,
                                LinearLayout contentLayout, ImageView iconImage,
                                Button secondaryButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run from cancelBtn to deleteBtn in alphabetical order of id. When several
            // views are missing, only the first in this order is reported. For example, with
            // card_info and deleteBtn both absent, the message names card_info.
            id = R.id.cancelBtn;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.card_delete_subtitle;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = R.id.card_delete_title;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        id = R.id.card_info;
                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                        if (thirdText != null) {
                            id = R.id.card_info_2;
                            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                            if (fourthText != null) {
                                id = R.id.card_info_layout;
                                // findChildViewById is generic. A view with this id that is not a
                                // LinearLayout fails with ClassCastException at this assignment
                                // instead of yielding null.
                                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = R.id.card_type_icon;
                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                    if (iconImage != null) {
                                        id = R.id.deleteBtn;
                                        Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                                        if (secondaryButton != null) {
                                            // The root is cast only here, after all eight children
                                            // were found.
                                            return new OrderSummaryBinding((LinearLayout) rootView, actionButton,
                                                    firstText, secondText, thirdText, fourthText,
                                                    contentLayout, iconImage, secondaryButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the id of the failed lookup; getResourceName turns it into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
