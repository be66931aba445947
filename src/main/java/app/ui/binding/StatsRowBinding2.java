/*
 * Binds a row of six text views under a LinearLayout root and exposes that root a second time as
 * contentLayout. bind looks up the dot text first, then casts the root, then looks up five more
 * texts in id order. The first absent id stops the process and is named in a NullPointerException.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsRowBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Not looked up: it is the root cast to LinearLayout, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The five value fields map in order to the address, alert, alert-not-mobile, distance and
     * schedule ids, first through fifth.
     */
    @NonNull
    public final TextView fifthValue;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TextView titleText;

    private StatsRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull LinearLayout contentLayout, @NonNull TextView firstValue,
            @NonNull TextView secondValue, @NonNull TextView thirdValue,
            @NonNull TextView fourthValue, @NonNull TextView fifthValue) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsRowBinding2 bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.dot;
            // The dot id fills titleText.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast comes after the dot lookup, so a missing dot is reported by id before a
            // wrong root type can raise ClassCastException.
            final LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.listItemRestaurantAddress;
            // From here each lookup fills the next numbered field; with firstValue and secondValue
            // found but the not-mobile alert missing, id stops at
            // R.id.listItemRestaurantAlertNotMobile.
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = R.id.listItemRestaurantAlert;
            TextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = R.id.listItemRestaurantAlertNotMobile;
            TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            id = R.id.listItemRestaurantDistance;
            TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
            if (fourthValue == null) {
                break missingId;
            }

            id = R.id.listItemRestaurantSchedule;
            TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
            if (fifthValue == null) {
                break missingId;
            }

            return new StatsRowBinding2((LinearLayout) rootView, titleText, contentLayout,
                    firstValue, secondValue, thirdValue, fourthValue, fifthValue);
        }
        // Reached only through a break, with id naming the one required view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
