/*
 * Binds an already inflated layout with a NewSlideDownView root to its text views, two spinners,
 * two edit texts, a button, containers, a divider and a guideline. bind looks up twelve children
 * by ID in a fixed order and stops at the first missing one with a NullPointerException that names
 * it. The root is cast partway through, after the save button lookup, and cast again when the
 * instance is built. root and slideDown therefore hold the same view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SpinnerFormBinding implements ViewBinding {

    @NonNull
    private final NewSlideDownView root;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatSpinner spinnerFirst;

    @NonNull
    public final AppCompatSpinner spinnerSecond;

    @NonNull
    public final EditText input1;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText input2;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView hint;

    @NonNull
    public final Button submitButton;

    /**
     * This is the same NewSlideDownView as root, taken from rootView rather than from a lookup by
     * ID.
     */
    @NonNull
    public final NewSlideDownView slideDown;

    /**
     * This field is typed as a plain View, so any view with the ID car_number_divider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline;

    /**
     * This is found by dialog_container and is the last lookup. Once it succeeds, every field is
     * non-null.
     */
    @NonNull
    public final ConstraintLayout bottomBar;

    private SpinnerFormBinding(@NonNull NewSlideDownView root,
                               @NonNull TextView label,
                               @NonNull AppCompatSpinner spinnerFirst,
                               @NonNull AppCompatSpinner spinnerSecond,
                               @NonNull EditText input1,
                               @NonNull ConstraintLayout container,
                               @NonNull EditText input2,
                               @NonNull TextView caption,
                               @NonNull TextView hint,
                               @NonNull Button submitButton,
                               @NonNull NewSlideDownView slideDown,
                               @NonNull View divider,
                               @NonNull Guideline guideline,
                               @NonNull ConstraintLayout bottomBar) {
        this.root = root;
        this.label = label;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.input1 = input1;
        this.container = container;
        this.input2 = input2;
        this.caption = caption;
        this.hint = hint;
        this.submitButton = submitButton;
        this.slideDown = slideDown;
        this.divider = divider;
        this.guideline = guideline;
        this.bottomBar = bottomBar;
    }

    @NonNull
    public static SpinnerFormBinding bind(@NonNull View rootView) {
        // The lookups start with addCarDelete and follow the declaration order. A layout missing
        // several IDs reports only the earliest one.
        int labelId = R.id.addCarDelete;
        TextView label = ViewBindings.findChildViewById(rootView, labelId);
        if (label == null) {
            throw missingId(rootView, labelId);
        }

        int spinnerFirstId = R.id.addCarDialogColor;
        AppCompatSpinner spinnerFirst = ViewBindings.findChildViewById(rootView, spinnerFirstId);
        if (spinnerFirst == null) {
            throw missingId(rootView, spinnerFirstId);
        }

        int spinnerSecondId = R.id.addCarDialogModel;
        AppCompatSpinner spinnerSecond = ViewBindings.findChildViewById(rootView, spinnerSecondId);
        if (spinnerSecond == null) {
            throw missingId(rootView, spinnerSecondId);
        }

        int input1Id = R.id.addCarDialogNumber;
        EditText input1 = ViewBindings.findChildViewById(rootView, input1Id);
        if (input1 == null) {
            throw missingId(rootView, input1Id);
        }

        // The number container is looked up separately from the number edit text. bind does not
        // check that one contains the other.
        int containerId = R.id.addCarDialogNumberContainer;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, containerId);
        if (container == null) {
            throw missingId(rootView, containerId);
        }

        int input2Id = R.id.addCarDialogRegionCode;
        EditText input2 = ViewBindings.findChildViewById(rootView, input2Id);
        if (input2 == null) {
            throw missingId(rootView, input2Id);
        }

        int captionId = R.id.addCarDialogRegionName;
        TextView caption = ViewBindings.findChildViewById(rootView, captionId);
        if (caption == null) {
            throw missingId(rootView, captionId);
        }

        int hintId = R.id.addCarDialogTitle;
        TextView hint = ViewBindings.findChildViewById(rootView, hintId);
        if (hint == null) {
            throw missingId(rootView, hintId);
        }

        // The save button is typed as an android.widget.Button. It is the last lookup before the
        // root cast.
        int submitButtonId = R.id.addCarSave;
        Button submitButton = ViewBindings.findChildViewById(rootView, submitButtonId);
        if (submitButton == null) {
            throw missingId(rootView, submitButtonId);
        }

        // The root is cast after the first eight lookups and before the divider, guideline and
        // dialog_container lookups. A root of the wrong type throws ClassCastException here even
        // if those later IDs are missing.
        NewSlideDownView slideDown = (NewSlideDownView) rootView;

        int dividerId = R.id.car_number_divider;
        View divider = ViewBindings.findChildViewById(rootView, dividerId);
        if (divider == null) {
            throw missingId(rootView, dividerId);
        }

        int guidelineId = R.id.car_number_guide;
        Guideline guideline = ViewBindings.findChildViewById(rootView, guidelineId);
        if (guideline == null) {
            throw missingId(rootView, guidelineId);
        }

        int bottomBarId = R.id.dialog_container;
        ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, bottomBarId);
        if (bottomBar == null) {
            throw missingId(rootView, bottomBarId);
        }

        // rootView is cast again, so root and slideDown end up as the same object.
        return new SpinnerFormBinding((NewSlideDownView) rootView,
                label,
                spinnerFirst,
                spinnerSecond,
                input1,
                container,
                input2,
                caption,
                hint,
                submitButton,
                slideDown,
                divider,
                guideline,
                bottomBar);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The exception is thrown inside this helper. Its message gives the full
        // package:type/entry name of the missing ID.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
