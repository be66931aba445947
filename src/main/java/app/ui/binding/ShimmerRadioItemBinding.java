/*
 * Binds a ConstraintLayout option row holding a ShapeView, a plain View, an image, two
 * MaterialTextViews, a MaterialRadioButton and a ShimmerFrameLayout. bind looks up seven children
 * by id in a nested chain. It then builds the holder with the root passed twice, once as rootView
 * and once as contentLayout. The first absent id is reported through a NullPointerException
 * carrying its resource name.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.ShapeView;

public final class ShimmerRadioItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * This is the same object as the root, because bind passes the cast rootView for this
     * parameter too. Changes made through it affect what getRoot returns.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    /**
     * Set from R.id.option_price_tv, while labelText comes from option_title_tv. Check the ids,
     * not the field names, when wiring text.
     */
    public final MaterialTextView titleText;

    public final MaterialRadioButton radioButton;

    public final ShimmerFrameLayout shimmerLayout;

    public final MaterialTextView labelText;

    /**
     * Set from R.id.background_shimmer, the first lookup.
     */
    public final ShapeView shapeView;

    /**
     * Set from R.id.image_empty. It is typed View, so only absence, not type, can fail this
     * lookup.
     */
    public final View divider;

    /**
     * Parameter order differs from field order. The two MaterialTextView and two ConstraintLayout
     * parameters can be swapped without a compile error. Keep bind's arguments aligned: root
     * first, titleText before labelText, contentLayout last.
     */
    private ShimmerRadioItemBinding(ConstraintLayout rootView,
                                    ShapeView shapeView, View divider,
                                    ImageView iconImage,
                                    MaterialTextView titleText,
                                    MaterialRadioButton radioButton,
                                    ShimmerFrameLayout shimmerLayout,
                                    MaterialTextView labelText,
                                    ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.shapeView = shapeView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.radioButton = radioButton;
        this.shimmerLayout = shimmerLayout;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShimmerRadioItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Ids are tried alphabetically from background_shimmer to option_title_tv. If
            // option_rb and option_title_tv are both missing, the message names option_rb.
            id = R.id.background_shimmer;
            ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
            if (shapeView != null) {
                id = R.id.image_empty;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.option_iv;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.option_price_tv;
                        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.option_rb;
                            MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
                            if (radioButton != null) {
                                id = R.id.option_shimmer_view;
                                // The ShimmerFrameLayout is required like any other child; a row
                                // without option_shimmer_view cannot be bound.
                                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (shimmerLayout != null) {
                                    id = R.id.option_title_tv;
                                    MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
                                    if (labelText != null) {
                                        // Both casts of rootView happen after all seven lookups
                                        // succeed. A root that is not a ConstraintLayout throws
                                        // ClassCastException only once the children are known to
                                        // be present.
                                        return new ShimmerRadioItemBinding((ConstraintLayout) rootView,
                                                shapeView, divider, iconImage, titleText,
                                                radioButton, shimmerLayout, labelText,
                                                (ConstraintLayout) rootView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the failed lookup's id, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
