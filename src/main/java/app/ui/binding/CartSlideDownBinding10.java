/*
 * Collects ten required child views of a CartSlideDownView root into public final fields, so
 * callers reach them without repeated lookups. bind looks up each id in one fixed order, nesting
 * each check inside the previous one, and passes all ten views to the private constructor only
 * when every lookup succeeds. The local id always holds the id tried most recently. A failed
 * lookup therefore falls through to one shared error path that names exactly that id. A view that
 * has the right id but a different class throws ClassCastException when it is assigned to its
 * typed local.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding10 implements ViewBinding {
    public final ButtonView checkoutButton;
    public final ConstraintLayout container;
    public final FrameLayout contentFrame;
    public final ImageView logoImage;
    public final LinearLayout headerLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView totalText;
    public final RecyclerView itemsList;
    public final TextInputEditText commentInput;
    public final TextInputLayout inputLayout;

    /**
     * Root returned by getRoot, typed as the custom CartSlideDownView so callers can use its own
     * methods without casting.
     */
    private final CartSlideDownView rootView;

    /**
     * Parameters are positional and two of them are MaterialTextView, so the title and total views
     * must be passed in the order bind uses; swapping them still compiles but binds each field to
     * the other view.
     */
    private CartSlideDownBinding10(CartSlideDownView cartSlideDownView, final ConstraintLayout constraintLayout,
                                  final LinearLayout linearLayout, final ImageView imageView,
                                  final MaterialTextView materialTextView, final TextInputEditText textInputEditText,
                                  final ButtonView buttonView, final FrameLayout frameLayout,
                                  final RecyclerView recyclerView, final TextInputLayout textInputLayout,
                                  final MaterialTextView materialTextView2) {
        rootView = cartSlideDownView;
        container = constraintLayout;
        headerLayout = linearLayout;
        logoImage = imageView;
        titleText = materialTextView;
        commentInput = textInputEditText;
        checkoutButton = buttonView;
        contentFrame = frameLayout;
        itemsList = recyclerView;
        inputLayout = textInputLayout;
        totalText = materialTextView2;
    }

    @Override
    public CartSlideDownView getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException when a required child is absent, and ClassCastException from the
     * final cast when the root is not a CartSlideDownView.
     */
    public static CartSlideDownBinding10 bind(View rootView) {
        // Lookup order decides which id is reported: if commentInput and itemsList are both
        // missing, the chain stops at commentInput, the fifth lookup, and only that id is named.
        int id = R.id.container;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.cartHeaderLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.logoImage;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.cartTitleText;
                    MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
                    if (materialTextView != null) {
                        id = R.id.commentInput;
                        TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
                        if (textInputEditText != null) {
                            id = R.id.checkoutButton;
                            ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
                            if (buttonView != null) {
                                id = R.id.cartContentFrame;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {
                                    id = R.id.itemsList;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.inputLayout;
                                        TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (textInputLayout != null) {
                                            // Tenth and last lookup; once it succeeds, id is not
                                            // read again.
                                            id = R.id.cartTotalText;
                                            MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
                                            if (materialTextView2 != null) {
                                                // The root is cast only here, after all ten lookups,
                                                // so a root of the wrong type shows up as
                                                // ClassCastException only once every child has been
                                                // found.
                                                return new CartSlideDownBinding10(
                                                        (CartSlideDownView) rootView,
                                                        constraintLayout,
                                                        linearLayout,
                                                        imageView,
                                                        materialTextView,
                                                        textInputEditText,
                                                        buttonView,
                                                        frameLayout,
                                                        recyclerView,
                                                        textInputLayout,
                                                        materialTextView2
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after some lookup returned null. id still holds that lookup's id, for example
        // R.id.cartTotalText when only the tenth view is missing. getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
