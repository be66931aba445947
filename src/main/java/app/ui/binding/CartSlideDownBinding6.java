/*
 * Binds a slide-down panel whose root must be a CartSlideDownView, exposing a title text, a
 * button, a wheel picker and a second text. bind resolves the four children by id in order and
 * fails on the first absent one with a NullPointerException naming it. The holder keeps references
 * only; it never creates or changes views.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import com.zyyoona7.wheel.WheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding6 implements ViewBinding {
    private final CartSlideDownView rootView;

    @NonNull
    public final ButtonView buttonView;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final WheelView wheelView;

    private CartSlideDownBinding6(@NonNull CartSlideDownView rootView,
            @NonNull MaterialTextView titleText, @NonNull ButtonView buttonView,
            @NonNull WheelView wheelView, @NonNull MaterialTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.buttonView = buttonView;
        this.wheelView = wheelView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CartSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static CartSlideDownBinding6 bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.description_tv;
            // The description id fills titleText, and the title id further down fills footerText,
            // so the field names do not match the ids they come from.
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.select_time_btn;
            ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            id = R.id.time_picker;
            // WheelView comes from the external wheel library; the lookup only needs a view of
            // that class registered under the time picker id.
            WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups succeed, so a wrong root type
            // surfaces as ClassCastException rather than a missing-id error.
            return new CartSlideDownBinding6((CartSlideDownView) rootView, titleText, buttonView,
                    wheelView, footerText);
        }
        // id still holds the lookup that failed; if the button is absent, the message names
        // R.id.select_time_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
