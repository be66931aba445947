/*
 * Binds an already inflated layout with a LinearLayout root to a RadioGroup, its title and three
 * radio buttons. bind looks up five children by ID in a fixed order and stops at the first missing
 * one with a NullPointerException that names it. It then casts the root to LinearLayout and builds
 * the binding.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class RadioGroupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Each option button is looked up from the root by its own ID. bind does not check that the
     * buttons are children of optionGroup.
     */
    @NonNull
    public final MaterialRadioButton firstOption;

    /**
     * The group is found by radio_group independently of the three buttons. It is the second
     * lookup, after the first button.
     */
    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialRadioButton secondOption;

    @NonNull
    public final MaterialRadioButton thirdOption;

    private RadioGroupBinding(@NonNull LinearLayout root,
                              @NonNull MaterialRadioButton firstOption,
                              @NonNull RadioGroup optionGroup,
                              @NonNull MaterialTextView title,
                              @NonNull MaterialRadioButton secondOption,
                              @NonNull MaterialRadioButton thirdOption) {
        this.root = root;
        this.firstOption = firstOption;
        this.optionGroup = optionGroup;
        this.title = title;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        // The lookup order is first button, group, title, second button, third button. For
        // example, a layout missing both radio_group and third_radio_btn reports radio_group.
        int firstId = R.id.first_radio_btn;
        MaterialRadioButton firstOption = ViewBindings.findChildViewById(rootView, firstId);
        if (firstOption == null) {
            throw missingId(rootView, firstId);
        }

        int groupId = R.id.radio_group;
        RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, groupId);
        if (optionGroup == null) {
            throw missingId(rootView, groupId);
        }

        int titleId = R.id.radio_group_title_tv;
        MaterialTextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw missingId(rootView, titleId);
        }

        int secondId = R.id.second_radio_btn;
        MaterialRadioButton secondOption = ViewBindings.findChildViewById(rootView, secondId);
        if (secondOption == null) {
            throw missingId(rootView, secondId);
        }

        int thirdId = R.id.third_radio_btn;
        MaterialRadioButton thirdOption = ViewBindings.findChildViewById(rootView, thirdId);
        if (thirdOption == null) {
            throw missingId(rootView, thirdId);
        }

        // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
        // all five lookups succeed.
        return new RadioGroupBinding((LinearLayout) rootView,
                firstOption,
                optionGroup,
                title,
                secondOption,
                thirdOption);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The message carries the full package:type/entry name of the missing ID.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
