/*
 * Gives typed access to twenty-one children of a CoordinatorLayout-rooted form screen: a button
 * with its frame and progress bar, five TextInputEditText and TextInputLayout pairs, a
 * TextInputField, a Group, an ImageButton, a scroll container, a list and several other views.
 * bind runs twenty-one lookups in a fixed order, and each runs only after the previous one found
 * its view. Only when all succeed does it call the private constructor. The first missing id ends
 * the chain with a NullPointerException that names it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.ShapeView;
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;

public final class FormScreenBinding2 implements ViewBinding {
    /**
     * Filled from R.id.add_address_btn, the first lookup in bind, so a layout without it fails
     * before anything else is checked.
     */
    @NonNull
    public final ButtonView button;

    /**
     * Filled from add_address_btn_container_container, and progressBar from add_address_pb. These
     * are the second and third lookups.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from address_et, and its layout from address_til. In every input pair, the edit text
     * is looked up before its layout.
     */
    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputLayout firstInputLayout;

    /**
     * A TextInputField from comment_tif. It comes between the first and second input pairs in
     * lookup order, so if it is missing, that is reported before any entrance, flat or floor id is
     * checked.
     */
    @NonNull
    public final TextInputField fieldInput;

    /**
     * The second pair comes from entrance_code_et and entrance_code_til.
     */
    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputLayout secondInputLayout;

    /**
     * The third pair comes from entrance_et and entrance_til.
     */
    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextInputLayout thirdInputLayout;

    /**
     * The fourth pair comes from flat_et and flat_til.
     */
    @NonNull
    public final TextInputEditText fourthInput;

    @NonNull
    public final TextInputLayout fourthInputLayout;

    /**
     * The fifth pair comes from floor_et and floor_til. It is the last input pair in lookup order.
     */
    @NonNull
    public final TextInputEditText fifthInput;

    @NonNull
    public final TextInputLayout fifthInputLayout;

    /**
     * A ShapeView found at grey_line_view.
     */
    @NonNull
    public final ShapeView shapeView;

    /**
     * A ConstraintLayout Group from group_additional_info. A Group is a helper whose visibility is
     * applied to the views it references, so it has no children of its own.
     */
    @NonNull
    public final Group group;

    /**
     * imageButton comes from my_location_iv, and constraintLayout (next field) from
     * popup_container.
     */
    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Filled from scroll_container, and divider from separator_view. divider is typed as View, so
     * any widget class at that id is accepted.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View divider;

    /**
     * Filled from suggestion_rv, the last lookup. Every other child has already been found by the
     * time its absence could be reported.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Declared after the child fields but assigned first in the constructor. Since every field is
     * final and set once, declaration order has no effect.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    private FormScreenBinding2(
            @NonNull CoordinatorLayout rootView,
            @NonNull ButtonView button,
            @NonNull FrameLayout frameLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TextInputEditText firstInput,
            @NonNull TextInputLayout firstInputLayout,
            @NonNull TextInputField fieldInput,
            @NonNull TextInputEditText secondInput,
            @NonNull TextInputLayout secondInputLayout,
            @NonNull TextInputEditText thirdInput,
            @NonNull TextInputLayout thirdInputLayout,
            @NonNull TextInputEditText fourthInput,
            @NonNull TextInputLayout fourthInputLayout,
            @NonNull TextInputEditText fifthInput,
            @NonNull TextInputLayout fifthInputLayout,
            @NonNull ShapeView shapeView,
            @NonNull Group group,
            @NonNull ImageButton imageButton,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull View divider,
            @NonNull RecyclerView recyclerView
    ) {
        // The constructor checks nothing, because its only caller is bind, which reaches it only
        // after every lookup returned non-null.
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.fieldInput = fieldInput;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthInput = fifthInput;
        this.fifthInputLayout = fifthInputLayout;
        this.shapeView = shapeView;
        this.group = group;
        this.imageButton = imageButton;
        this.constraintLayout = constraintLayout;
        this.scrollView = scrollView;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if flat_til is absent, the eleven
        // lookups before it succeed, id becomes flat_til on the twelfth, its null check fails, and
        // the message ends with flat_til's resource name.
        int id;
        missingId: {
            id = R.id.add_address_btn;
            ButtonView button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.add_address_btn_container_container;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.add_address_pb;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.address_et;
                        TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
                        if (firstInput != null) {
                            id = R.id.address_til;
                            TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
                            if (firstInputLayout != null) {
                                id = R.id.comment_tif;
                                // The generic result is cast to TextInputField at this assignment.
                                // A different class at comment_tif throws ClassCastException
                                // instead of the missing-view error.
                                TextInputField fieldInput = ViewBindings.findChildViewById(rootView, id);
                                if (fieldInput != null) {
                                    id = R.id.entrance_code_et;
                                    TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
                                    if (secondInput != null) {
                                        id = R.id.entrance_code_til;
                                        TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (secondInputLayout != null) {
                                            id = R.id.entrance_et;
                                            TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdInput != null) {
                                                id = R.id.entrance_til;
                                                TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (thirdInputLayout != null) {
                                                    id = R.id.flat_et;
                                                    TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
                                                    if (fourthInput != null) {
                                                        id = R.id.flat_til;
                                                        TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (fourthInputLayout != null) {
                                                            id = R.id.floor_et;
                                                            TextInputEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
                                                            if (fifthInput != null) {
                                                                id = R.id.floor_til;
                                                                TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (fifthInputLayout != null) {
                                                                    id = R.id.grey_line_view;
                                                                    ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (shapeView != null) {
                                                                        id = R.id.group_additional_info;
                                                                        // The Group is found like any other child; a Group
                                                                        // placed in the layout is still a View in the tree.
                                                                        Group group = ViewBindings.findChildViewById(rootView, id);
                                                                        if (group != null) {
                                                                            id = R.id.my_location_iv;
                                                                            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageButton != null) {
                                                                                id = R.id.popup_container;
                                                                                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (constraintLayout != null) {
                                                                                    id = R.id.scroll_container;
                                                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (scrollView != null) {
                                                                                        id = R.id.separator_view;
                                                                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (divider != null) {
                                                                                            id = R.id.suggestion_rv;
                                                                                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (recyclerView != null) {
                                                                                                // The CoordinatorLayout cast is applied only after
                                                                                                // all twenty-one children are found. A root of
                                                                                                // another class fails here with ClassCastException.
                                                                                                return new FormScreenBinding2((CoordinatorLayout) rootView, button, frameLayout, progressBar, firstInput, firstInputLayout, fieldInput, secondInput, secondInputLayout, thirdInput, thirdInputLayout, fourthInput, fourthInputLayout, fifthInput, fifthInputLayout, shapeView, group, imageButton, constraintLayout, scrollView, divider, recyclerView);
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
            }
        }
        // Reached only by falling out of the labelled block after a null result, with id set to
        // the lookup that returned it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
