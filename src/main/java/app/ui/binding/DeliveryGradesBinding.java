/*
 * Binds a LinearLayout root to three required children: a divider, a grades view and a total text,
 * looked up by id in that order. bind returns a complete binding or throws, naming the first id in
 * that order whose view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.delivery_grades.DeliveryGradesCartViewV2;
import ru.welnonix.common.ui.custom_view.text.TextWithSpaceBetweenView;

public final class DeliveryGradesBinding implements ViewBinding {
    public final View divider;
    public final DeliveryGradesCartViewV2 gradesView;
    public final TextWithSpaceBetweenView totalText;

    private final LinearLayout rootView;

    /**
     * The argument order differs from the field order; bind passes the divider, grades view and
     * total text in exactly this sequence.
     */
    private DeliveryGradesBinding(final LinearLayout rootView, View view, final DeliveryGradesCartViewV2 deliveryGradesCartViewV2,
                                final TextWithSpaceBetweenView textWithSpaceBetweenView) {
        divider = view;
        gradesView = deliveryGradesCartViewV2;
        totalText = textWithSpaceBetweenView;
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the divider is looked up as a plain View, so any view type with that id satisfies it;
     * the other two must match their declared classes.
     */
    public static DeliveryGradesBinding bind(View rootView) {
        int id = R.id.gradesDivider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = R.id.gradesView;
            DeliveryGradesCartViewV2 gradesView = ViewBindings.findChildViewById(rootView, id);
            if (gradesView != null) {
                id = R.id.totalText;
                TextWithSpaceBetweenView totalText = ViewBindings.findChildViewById(rootView, id);
                if (totalText != null) {
                    return new DeliveryGradesBinding(
                            (LinearLayout) rootView,
                            dividerView,
                            gradesView,
                            totalText
                    );
                }
            }
        }
        // id names the failed lookup. With the divider and grades view present but the total text
        // missing, it still holds R.id.totalText, and that becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
