/*
 * Binds a ConstraintLayout-rooted list row that pairs a radio button, an icon, a title and a
 * price-style subtitle with a shimmer placeholder layer. bind first casts the root, then looks up
 * seven required children in order. It builds the holder only if all of them exist and otherwise
 * throws with the first missing ID. The root is stored twice, as root and as container, so both
 * fields refer to the same object.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.ShapeView;

public final class RadioItemBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final View divider;
    public final ImageView icon;
    public final MaterialRadioButton radioButton;
    private final ConstraintLayout root;
    public final ShapeView shapeView;
    public final ShimmerFrameLayout shimmer;
    public final TextView subtitle;
    public final MaterialTextView titleText;

    private RadioItemBinding(ConstraintLayout root, ConstraintLayout constraintLayout, View view, ImageView imageView, MaterialTextView materialTextView, TextView textView, MaterialRadioButton materialRadioButton, ShapeView shapeView, ShimmerFrameLayout shimmerFrameLayout) {
        this.root = root;
        this.container = constraintLayout;
        this.divider = view;
        this.icon = imageView;
        this.titleText = materialTextView;
        this.subtitle = textView;
        this.radioButton = materialRadioButton;
        this.shapeView = shapeView;
        this.shimmer = shimmerFrameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static RadioItemBinding bind(View rootView) {
        // Casting before any lookup means a root that is not a ConstraintLayout throws
        // ClassCastException at once, before any missing-view check runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id tracks the lookup in progress; e.g. if dish_taste_rb is absent, id was just set to
        // it, and the message ends with its resource name.
        int id = R.id.dish_taste_image_empty_v;
        // divider is the plain View found under dish_taste_image_empty_v; findChildViewById
        // searches only beneath rootView, so the root's own ID never matches.
        View view = ViewBindings.findChildViewById(rootView, R.id.dish_taste_image_empty_v);
        if (view != null) {
            id = R.id.dish_taste_iv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.dish_taste_iv);
            if (imageView != null) {
                id = R.id.dish_taste_name_tv;
                MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, R.id.dish_taste_name_tv);
                if (materialTextView != null) {
                    id = R.id.dish_taste_price_tv;
                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.dish_taste_price_tv);
                    if (textView != null) {
                        id = R.id.dish_taste_rb;
                        MaterialRadioButton materialRadioButton = ViewBindings.findChildViewById(rootView, R.id.dish_taste_rb);
                        if (materialRadioButton != null) {
                            id = R.id.dish_taste_shimmer_background_sv;
                            ShapeView shapeView = ViewBindings.findChildViewById(rootView, R.id.dish_taste_shimmer_background_sv);
                            if (shapeView != null) {
                                id = R.id.dish_taste_shimmer_v;
                                ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, R.id.dish_taste_shimmer_v);
                                if (shimmerFrameLayout != null) {
                                    // Argument order follows lookup order: subtitle receives
                                    // dish_taste_price_tv, shapeView receives
                                    // dish_taste_shimmer_background_sv and shimmer receives
                                    // dish_taste_shimmer_v. Any reordering of the constructor
                                    // parameters must be matched in this call.
                                    return new RadioItemBinding(constraintLayout, constraintLayout, view, imageView, materialTextView, textView, materialRadioButton, shapeView, shimmerFrameLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
