/*
 * Binds a ConstraintLayout root whose only required child is the TextWithDottedLineBetweenView
 * with ID grade_text_view, and throws a NullPointerException with that ID's resource name when the
 * child is missing.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;

public final class SingleDottedLineBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextWithDottedLineBetweenView dottedLine;

    private SingleDottedLineBinding(ConstraintLayout root, TextWithDottedLineBetweenView dottedLine) {
        this.root = root;
        this.dottedLine = dottedLine;
    }

    public static SingleDottedLineBinding bind(View root) {
        TextWithDottedLineBetweenView textWithDottedLineBetweenView = ViewBindings.findChildViewById(root, R.id.grade_text_view);
        if (textWithDottedLineBetweenView != null) {
            // root is cast to ConstraintLayout only after the child is found, so a root of another
            // type fails here with ClassCastException.
            return new SingleDottedLineBinding((ConstraintLayout) root, textWithDottedLineBetweenView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.grade_text_view)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
