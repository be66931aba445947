/*
 * Fills OrangeLoaderView's two arrow fields and its message label from the view tree, and clears
 * them again in unbind.
 */
package ru.welnonix.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class OrangeLoaderView_ViewBinding
implements Unbinder {

    private OrangeLoaderView target;

    public OrangeLoaderView_ViewBinding(OrangeLoaderView target, View source) {
        this.target = target;
        // The arrows are looked up as plain Views, with no type check, while messageView is
        // checked to be a TextView so setText works on it.
        target.hoursArrowView = Utils.findRequiredView(source, R.id.arrow_hours, "field 'hoursArrowView'");
        target.minutesArrowView = Utils.findRequiredView(source, R.id.arrow_minutes, "field 'minutesArrowView'");
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    }

    @Override
    public void unbind() {
        OrangeLoaderView target = this.target;
        // A second unbind throws because target was already nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.hoursArrowView = null;
        target.minutesArrowView = null;
        target.messageView = null;
    }
}
