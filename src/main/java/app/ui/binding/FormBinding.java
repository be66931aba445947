/*
 * Binds an already inflated form layout with a ConstraintLayout root to typed fields: two row
 * containers, a text field, three text views, an icon, three edit texts with their input layouts,
 * and a radio button. bind runs the lookups one after another in declaration order and stops at
 * the first missing ID with a NullPointerException that names it. The root is cast once before the
 * remaining lookups and once more when the instance is built, and the same object ends up in both
 * root and content.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;

public final class FormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    /**
     * This is the same ConstraintLayout as root, because bind casts rootView for it. It is not a
     * separately looked-up child.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextInputField field;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    @NonNull
    public final MaterialTextView hintView;

    @NonNull
    public final ImageView icon;

    /**
     * Each inputN edit text and its inputLayoutN are separate lookups by their own IDs. The pairs
     * are checked in entrance, floor, intercom order, with the edit text before its layout.
     */
    @NonNull
    public final TextInputEditText input1;

    @NonNull
    public final TextInputLayout inputLayout1;

    @NonNull
    public final TextInputEditText input2;

    @NonNull
    public final TextInputLayout inputLayout2;

    @NonNull
    public final TextInputEditText input3;

    @NonNull
    public final TextInputLayout inputLayout3;

    @NonNull
    public final MaterialRadioButton option;

    private FormBinding(@NonNull ConstraintLayout root,
                        @NonNull LinearLayout firstRow,
                        @NonNull LinearLayout secondRow,
                        @NonNull ConstraintLayout content,
                        @NonNull TextInputField field,
                        @NonNull MaterialTextView titleView,
                        @NonNull MaterialTextView subtitleView,
                        @NonNull MaterialTextView hintView,
                        @NonNull ImageView icon,
                        @NonNull TextInputEditText input1,
                        @NonNull TextInputLayout inputLayout1,
                        @NonNull TextInputEditText input2,
                        @NonNull TextInputLayout inputLayout2,
                        @NonNull TextInputEditText input3,
                        @NonNull TextInputLayout inputLayout3,
                        @NonNull MaterialRadioButton option) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.content = content;
        this.field = field;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.icon = icon;
        this.input1 = input1;
        this.inputLayout1 = inputLayout1;
        this.input2 = input2;
        this.inputLayout2 = inputLayout2;
        this.input3 = input3;
        this.inputLayout3 = inputLayout3;
        this.option = option;
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // The first missing ID aborts binding. A layout lacking several views reports only the
        // earliest one, starting with additional_info_container.
        int firstRowId = R.id.additional_info_container;
        LinearLayout firstRow = ViewBindings.findChildViewById(rootView, firstRowId);
        if (firstRow == null) {
            throw missingId(rootView, firstRowId);
        }

        int secondRowId = R.id.addres_layout;
        LinearLayout secondRow = ViewBindings.findChildViewById(rootView, secondRowId);
        if (secondRow == null) {
            throw missingId(rootView, secondRowId);
        }

        // This cast runs after the two row lookups and before the rest. A root that is not a
        // ConstraintLayout throws ClassCastException here only when both rows exist, even if later
        // IDs are missing.
        ConstraintLayout content = (ConstraintLayout) rootView;

        int fieldId = R.id.comment_tif;
        TextInputField field = ViewBindings.findChildViewById(rootView, fieldId);
        if (field == null) {
            throw missingId(rootView, fieldId);
        }

        int titleId = R.id.deliveryAddressNotAvailable;
        MaterialTextView titleView = ViewBindings.findChildViewById(rootView, titleId);
        if (titleView == null) {
            throw missingId(rootView, titleId);
        }

        int subtitleId = R.id.deliveryAddressTitle;
        MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitleView == null) {
            throw missingId(rootView, subtitleId);
        }

        int hintViewId = R.id.deliveryComment;
        MaterialTextView hintView = ViewBindings.findChildViewById(rootView, hintViewId);
        if (hintView == null) {
            throw missingId(rootView, hintViewId);
        }

        int iconId = R.id.editIcon;
        ImageView icon = ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            throw missingId(rootView, iconId);
        }

        // Both the edit text and its layout must be present. bind checks each ID under the root
        // and does not verify that the edit text sits inside that layout.
        int input1Id = R.id.entrance_et;
        TextInputEditText input1 = ViewBindings.findChildViewById(rootView, input1Id);
        if (input1 == null) {
            throw missingId(rootView, input1Id);
        }

        int inputLayout1Id = R.id.entrance_til;
        TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, inputLayout1Id);
        if (inputLayout1 == null) {
            throw missingId(rootView, inputLayout1Id);
        }

        int input2Id = R.id.floor_et;
        TextInputEditText input2 = ViewBindings.findChildViewById(rootView, input2Id);
        if (input2 == null) {
            throw missingId(rootView, input2Id);
        }

        int inputLayout2Id = R.id.floor_til;
        TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, inputLayout2Id);
        if (inputLayout2 == null) {
            throw missingId(rootView, inputLayout2Id);
        }

        int input3Id = R.id.intercom_et;
        TextInputEditText input3 = ViewBindings.findChildViewById(rootView, input3Id);
        if (input3 == null) {
            throw missingId(rootView, input3Id);
        }

        int inputLayout3Id = R.id.intercom_til;
        TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, inputLayout3Id);
        if (inputLayout3 == null) {
            throw missingId(rootView, inputLayout3Id);
        }

        // The radio button ID is checked last. For example, a layout missing only selectorView
        // passes every earlier check and throws here.
        int optionId = R.id.selectorView;
        MaterialRadioButton option = ViewBindings.findChildViewById(rootView, optionId);
        if (option == null) {
            throw missingId(rootView, optionId);
        }

        // rootView is cast again here, so root and content hold the same ConstraintLayout
        // instance.
        return new FormBinding((ConstraintLayout) rootView,
                firstRow,
                secondRow,
                content,
                field,
                titleView,
                subtitleView,
                hintView,
                icon,
                input1,
                inputLayout1,
                input2,
                inputLayout2,
                input3,
                inputLayout3,
                option);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The exception is thrown inside this helper. Its message carries the full
        // package:type/entry name of the ID that was not found.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
