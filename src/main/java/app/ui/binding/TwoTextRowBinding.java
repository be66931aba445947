/*
 * Binds two MaterialTextView children inside a LinearLayout row. bind requires both, in order,
 * throws naming the first absent one, and casts the root only after both are found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding implements ViewBinding {
    /**
     * Holds itemCompositionTitle, while secondText holds itemCompositionValue.
     */
    public final MaterialTextView firstText;
    private final LinearLayout root;
    public final MaterialTextView secondText;

    private TwoTextRowBinding(LinearLayout linearLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = linearLayout;
        this.firstText = materialTextView;
        this.secondText = materialTextView2;
    }

    public static TwoTextRowBinding bind(View view) {
        // id is updated before each lookup, so when the title is present and the value is absent
        // the exception names itemCompositionValue.
        int id = R.id.itemCompositionTitle;
        MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.itemCompositionTitle);
        if (materialTextView != null) {
            id = R.id.itemCompositionValue;
            MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.itemCompositionValue);
            if (materialTextView2 != null) {
                // A root that is not a LinearLayout throws ClassCastException here.
                return new TwoTextRowBinding((LinearLayout) view, materialTextView, materialTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
