package app.ui.binding;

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
    @NonNull
    private final CartSlideDownView root;

    @NonNull
    public final ButtonView submitButton;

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

    /**
     * Binds the promocode layout. The root must be a CartSlideDownView, checked only by the cast
     * at the return.
     */
    @NonNull
    public static CartPromocodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361969;
            ButtonView submitButton = ViewBindings.findChildViewById(rootView, 2131361969);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362150;
            // Looked up as a plain View because it is the root of a nested layout; the
            // promoSection field keeps the nested binding, not this View.
            View promoSection = ViewBindings.findChildViewById(rootView, 2131362150);
            if (promoSection == null) {
                break missingId;
            }
            // Runs before the later lookups, so a failure inside the nested bind surfaces ahead of
            // a missing itemsLayout or promocodeField.
            ShimmerPlaceholderBinding5 binding5 = ShimmerPlaceholderBinding5.bind(promoSection);

            id = 2131362487;
            LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, 2131362487);
            if (itemsLayout == null) {
                break missingId;
            }

            id = 2131363834;
            PromocodeInputField promocodeField = ViewBindings.findChildViewById(rootView, 2131363834);
            if (promocodeField == null) {
                break missingId;
            }

            // The CartSlideDownView cast comes after all lookups, so missing children are reported
            // before a wrong root type.
            return new CartPromocodeBinding((CartSlideDownView) rootView, submitButton, binding5,
                    itemsLayout, promocodeField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
