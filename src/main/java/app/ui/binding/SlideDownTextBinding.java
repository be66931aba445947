/*
 * Binds four text views inside a NewSlideDownView root. bind finds them by id and fails with a
 * NullPointerException that names the first missing id. It stores the root twice: as the private
 * root and as the public container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownTextBinding implements ViewBinding {
    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Same object as the root, taken from the root itself rather than by id lookup.
     */
    @NonNull
    public final NewSlideDownView container;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Private; reached only from bind.
     */
    private SlideDownTextBinding(@NonNull NewSlideDownView rootView, @NonNull TextView firstText,
                                 @NonNull TextView secondText, @NonNull NewSlideDownView container,
                                 @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideDownTextBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Cast here, between lookups, so a root of the wrong class throws ClassCastException
            // before third_text and fourth_text are checked. A missing first_text or second_text
            // is still reported first.
            NewSlideDownView container = (NewSlideDownView) rootView;

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourth_text;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // This cast repeats the one above on the same object.
            return new SlideDownTextBinding((NewSlideDownView) rootView, firstText, secondText,
                    container, thirdText, fourthText);
        }
        // id is the last lookup tried, the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
