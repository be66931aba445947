/*
 * Binds a slide-down form layout whose root is a NewSlideDownView and which holds nine required
 * children, ending with a ScrollView. bind looks the children up by ID in order, casts the root
 * only after the save button is found, and throws at the first missing child. The root is kept
 * both as the private rootView for getRoot and as the public slideDown field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class ScrollableFormBinding implements ViewBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    private final NewSlideDownView rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    /**
     * Same instance as rootView; both come from the one cast of the bound view.
     */
    @NonNull
    public final NewSlideDownView slideDown;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView errorText;

    /**
     * Parameter order follows bind's lookups, with the root passed first and again as the tenth
     * argument.
     */
    private ScrollableFormBinding(@NonNull NewSlideDownView newSlideDownView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull TextView textView2, @NonNull EditText editText, @NonNull TextView textView3, @NonNull Button button, @NonNull NewSlideDownView newSlideDownView2, @NonNull ScrollView scrollView) {
        this.rootView = newSlideDownView;
        this.container = linearLayout;
        this.icon = imageView;
        this.titleText = textView;
        this.frame = frameLayout;
        this.subtitleText = textView2;
        this.inputField = editText;
        this.errorText = textView3;
        this.submitButton = button;
        this.slideDown = newSlideDownView2;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ScrollableFormBinding bind(@NonNull View view) {
        // id is updated before each lookup so the thrown message names the missing child; for
        // example, a missing button leaves id at R.id.qrCodeScannerSave.
        int id = R.id.pickTableScroll;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.qrCodeScannerDialogIcon;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.qrCodeScannerDialogMessage;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.qrCodeScannerDialogScan;
                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.qrCodeScannerDialogSubTitle;
                        TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.qrCodeScannerDialogTableEdit;
                            EditText editText = ViewBindings.findChildViewById(view, id);
                            if (editText != null) {
                                id = R.id.qrCodeScannerDialogTitle;
                                TextView textView3 = ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.qrCodeScannerSave;
                                    Button button = ViewBindings.findChildViewById(view, id);
                                    if (button != null) {
                                        // The cast sits between lookups, so a root of another type
                                        // throws ClassCastException only after the first eight
                                        // children were found and before the ScrollView lookup.
                                        NewSlideDownView newSlideDownView = (NewSlideDownView) view;
                                        id = R.id.scrollView;
                                        ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                        if (scrollView != null) {
                                            // By argument order, the qrCodeScannerDialogMessage
                                            // view becomes titleText, qrCodeScannerDialogSubTitle
                                            // becomes subtitleText and qrCodeScannerDialogTitle
                                            // becomes errorText.
                                            return new ScrollableFormBinding(newSlideDownView, linearLayout, imageView, textView, frameLayout, textView2, editText, textView3, button, newSlideDownView, scrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Common failure exit; getResourceName gives the full name of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return rootView;
    }
}
