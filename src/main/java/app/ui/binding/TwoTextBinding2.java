/*
 * Binds a ConstraintLayout row that holds two Material text views. bind looks both up by id, in
 * order, and throws naming the first one that is not found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding2 implements ViewBinding {
    public final MaterialTextView firstText;
    private final ConstraintLayout root;
    public final MaterialTextView secondText;

    private TwoTextBinding2(ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.root = constraintLayout;
        // firstText comes from item_cooking_delay_change_btn, which the layout declares as a
        // MaterialTextView rather than a button type.
        this.firstText = materialTextView;
        this.secondText = materialTextView2;
    }

    public static TwoTextBinding2 bind(View view) {
        // i is updated before the second lookup so the failure message reports the correct id.
        int i = R.id.item_cooking_delay_change_btn;
        MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.item_cooking_delay_change_btn);
        if (materialTextView != null) {
            i = R.id.item_cooking_delay_text_tv;
            MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, R.id.item_cooking_delay_text_tv);
            if (materialTextView2 != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new TwoTextBinding2((ConstraintLayout) view, materialTextView, materialTextView2);
            }
        }
        // For example, if only the second view is absent, i is R.id.item_cooking_delay_text_tv
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
