/*
 * Binds a LinearLayout row of an icon and two texts. bind resolves R.id.image,
 * R.id.nameChangedText and R.id.title in that order and hands them, with the cast root, to the
 * private constructor. The first id whose lookup returns null ends the chain, and its resource
 * name is thrown in a NullPointerException.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView parameterIcon;

    @NonNull
    public final TextView parameterKey;

    @NonNull
    public final TextView parameterValue;

    private InfoRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView parameterIcon,
            @NonNull TextView parameterKey, @NonNull TextView parameterValue) {
        this.rootView = rootView;
        this.parameterIcon = parameterIcon;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView parameterIcon = ViewBindings.findChildViewById(rootView, id);
            if (parameterIcon == null) {
                break missingId;
            }

            // The view under nameChangedText becomes parameterKey, and the one under title becomes
            // parameterValue.
            id = R.id.nameChangedText;
            TextView parameterKey = ViewBindings.findChildViewById(rootView, id);
            if (parameterKey == null) {
                break missingId;
            }

            id = R.id.title;
            TextView parameterValue = ViewBindings.findChildViewById(rootView, id);
            if (parameterValue == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups, so a root that is not a
            // LinearLayout then throws ClassCastException.
            return new InfoRowBinding((LinearLayout) rootView, parameterIcon, parameterKey,
                    parameterValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
