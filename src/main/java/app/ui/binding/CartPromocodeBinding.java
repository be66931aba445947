/*
 * Collects the views of a promocode layout rooted at a CartSlideDownView into final fields, so
 * callers get typed references without searching again. The only way to build an instance is the
 * static bind method. It looks up four IDs below the root in a fixed order and wraps one of the
 * found views in a nested ShimmerPlaceholderBinding5. It then either returns a complete binding or
 * throws, naming the first ID it could not find.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.button.promocode.PromocodeInputField;
import ru.welnonix.feature.base.CartSlideDownView;

/** View binding for the cart promocode layout. */
public final class CartPromocodeBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, returned by getRoot with its concrete type.
     */
    @NonNull
    private final CartSlideDownView root;

    @NonNull
    public final ButtonView submitButton;

    /**
     * Holds the nested binding built from the view with ID cancel_promocode_layout, not that view
     * itself.
     */
    @NonNull
    public final ShimmerPlaceholderBinding5 promoSection;

    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final PromocodeInputField promocodeField;

    private CartPromocodeBinding(
            @NonNull CartSlideDownView root,
            @NonNull ButtonView submitButton,
            @NonNull ShimmerPlaceholderBinding5 promoSection,
            @NonNull LinearLayout itemsLayout,
            @NonNull PromocodeInputField promocodeField) {
        this.root = root;
        this.submitButton = submitButton;
        this.promoSection = promoSection;
        this.itemsLayout = itemsLayout;
        this.promocodeField = promocodeField;
    }

    @NonNull
    @Override
    public CartSlideDownView getRoot() {
        return root;
    }

    @NonNull
    public static CartPromocodeBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it names the lookup that returned null.
        // For example, if apply_btn is found but cancel_promocode_layout is not, the message is
        // built from cancel_promocode_layout.
        int id;
        missingId: {
            id = R.id.apply_btn;
            ButtonView submitButton = ViewBindings.findChildViewById(rootView, R.id.apply_btn);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.cancel_promocode_layout;
            View promoSection = ViewBindings.findChildViewById(rootView, R.id.cancel_promocode_layout);
            if (promoSection == null) {
                break missingId;
            }
            // The nested bind runs as soon as its view is found, before content_container and
            // promocode_et are checked.
            ShimmerPlaceholderBinding5 binding5 = ShimmerPlaceholderBinding5.bind(promoSection);

            id = R.id.content_container;
            LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, R.id.content_container);
            if (itemsLayout == null) {
                break missingId;
            }

            id = R.id.promocode_et;
            PromocodeInputField promocodeField = ViewBindings.findChildViewById(rootView, R.id.promocode_et);
            if (promocodeField == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds, so a missing view is reported first;
            // a root of another class then fails here with ClassCastException.
            return new CartPromocodeBinding((CartSlideDownView) rootView, submitButton, binding5,
                    itemsLayout, promocodeField);
        }
        // getResourceName returns the full "package:id/name" form, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
