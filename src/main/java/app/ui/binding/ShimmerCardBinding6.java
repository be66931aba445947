/*
 * Binds a FrameLayout-rooted card layout to ten required descendants: an ImageButton, a
 * ButtonView, two MaterialTextViews, two FrameLayouts, two ImageViews, a ShapeView and a
 * ShimmerFrameLayout. It uses the same offer_* and shimmer IDs as ProductCardBinding2, but has no
 * lookup for info_btn, offer_delivery_badge or offer_unavailable_tv. bind stops at the first
 * absent ID and throws with its resource name. Otherwise the private constructor stores all ten
 * views.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.ShapeView;

public final class ShimmerCardBinding6 implements ViewBinding {
    private final FrameLayout root;

    public final ImageButton imageButton;

    public final ButtonView actionButton;

    /**
     * titleText holds offer_description_tv, and subtitle holds offer_title_tv.
     */
    public final MaterialTextView titleText;

    /**
     * contentLayout is the offer_image_empty_item view, and overlayLayout is the
     * offer_picture_container view.
     */
    public final FrameLayout contentLayout;

    public final FrameLayout overlayLayout;

    public final ImageView image;

    public final MaterialTextView subtitle;

    public final ShapeView shapeView;

    public final ShimmerFrameLayout shimmerLayout;

    public final ImageView badgeImage;

    private ShimmerCardBinding6(FrameLayout root, ImageButton imageButton,
        ButtonView actionButton, MaterialTextView titleText, FrameLayout contentLayout,
        FrameLayout overlayLayout, ImageView image, MaterialTextView subtitle, ShapeView shapeView,
        ShimmerFrameLayout shimmerLayout, ImageView badgeImage) {
      this.root = root;
      this.imageButton = imageButton;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.contentLayout = contentLayout;
      this.overlayLayout = overlayLayout;
      this.image = image;
      this.subtitle = subtitle;
      this.shapeView = shapeView;
      this.shimmerLayout = shimmerLayout;
      this.badgeImage = badgeImage;
    }

    @Override
    public FrameLayout getRoot() {
      return root;
    }

    /**
     * rootView must be the card's FrameLayout root, and the lookups cover only its descendants. A
     * root of another type fails at the final cast.
     */
    public static ShimmerCardBinding6 bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.close_btn;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton == null) {
          break missingId;
        }

        id = R.id.offer_btn;
        ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
          break missingId;
        }

        id = R.id.offer_description_tv;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.offer_image_empty_item;
        FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.offer_picture_container;
        FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
        if (overlayLayout == null) {
          break missingId;
        }

        id = R.id.offer_picture_iv;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        // Here offer_title_tv is typed as MaterialTextView, whereas ProductCardBinding2 types it
        // as AdaptiveTextView. The layout's view class must fit the type used in whichever binding
        // is applied, or the assignment fails with ClassCastException.
        id = R.id.offer_title_tv;
        MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          break missingId;
        }

        id = R.id.picture_background_shimmer;
        ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
        if (shapeView == null) {
          break missingId;
        }

        id = R.id.picture_shimmer_view;
        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout == null) {
          break missingId;
        }

        id = R.id.top_left_icon_iv;
        ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
        if (badgeImage == null) {
          break missingId;
        }

        // Reached only after all ten lookups returned non-null views.
        return new ShimmerCardBinding6((FrameLayout) rootView, imageButton, actionButton, titleText,
            contentLayout, overlayLayout, image, subtitle, shapeView, shimmerLayout, badgeImage);
      }
      // Example: with close_btn present but offer_btn absent, the second lookup breaks, so the
      // message names offer_btn.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
