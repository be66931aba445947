/*
 * Binds a layout whose root is a NewSlideDownView, collecting a header, a content area, a
 * RecyclerView list, two ButtonViews and a message text. bind searches under the root by id in a
 * fixed order. It throws NullPointerException with the first missing id's name. When all six
 * children are found, it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownListBinding implements ViewBinding {

    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ButtonView primaryButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ButtonView secondaryButton;

    /**
     * A view of another class under the looked-up id makes bind throw ClassCastException instead
     * of reporting it as missing.
     */
    @NonNull
    public final MaterialTextView messageText;

    private SlideDownListBinding(@NonNull NewSlideDownView rootView,
            @NonNull LinearLayout headerLayout, @NonNull ButtonView primaryButton,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView itemList,
            @NonNull ButtonView secondaryButton, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideDownListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.slideDownHeaderLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.slideDownContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The lookup uses errorText, not an id named after the field; renaming either the
            // field or the id in the layout means keeping this line in step.
            id = R.id.errorText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The NewSlideDownView cast runs last; a root of any other class throws
            // ClassCastException even though every child was found.
            return new SlideDownListBinding((NewSlideDownView) rootView, headerLayout,
                    primaryButton, contentLayout, itemList, secondaryButton, messageText);
        }
        // If itemList is absent, the first three lookups succeed and the fourth breaks with id
        // equal to R.id.itemList. secondaryButton and errorText are never searched, and the
        // message names the list's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
