/*
 * Binds a FrameLayout-rooted card layout to thirteen required descendants: two ImageButtons, a
 * ButtonView, three FrameLayouts, two ImageViews, two MaterialTextViews, an AdaptiveTextView, a
 * ShapeView and a ShimmerFrameLayout. bind looks them up in a fixed order and returns a binding
 * only when every one is present. The first absent ID stops the search and is named in the thrown
 * NullPointerException.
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
import ru.welnonix.common.ui.custom_view.text.AdaptiveTextView;

public final class ProductCardBinding2 implements ViewBinding {
    private final FrameLayout root;

    /**
     * backButton holds the view under close_btn, and closeButton holds the one under info_btn.
     */
    public final ImageButton backButton;

    public final ImageButton closeButton;

    public final ButtonView actionButton;

    /**
     * contentLayout comes from offer_delivery_badge, overlayLayout from offer_image_empty_item,
     * and badgeLayout from offer_picture_container.
     */
    public final FrameLayout contentLayout;

    public final MaterialTextView titleText;

    public final FrameLayout overlayLayout;

    public final FrameLayout badgeLayout;

    public final ImageView image;

    /**
     * adaptiveText holds the offer_title_tv view, while titleText holds offer_description_tv and
     * subtitle holds offer_unavailable_tv.
     */
    public final AdaptiveTextView adaptiveText;

    public final MaterialTextView subtitle;

    /**
     * shapeView and shimmerLayout come from picture_background_shimmer and picture_shimmer_view;
     * badgeImage comes from top_left_icon_iv.
     */
    public final ShapeView shapeView;

    public final ShimmerFrameLayout shimmerLayout;

    public final ImageView badgeImage;

    private ProductCardBinding2(FrameLayout root, ImageButton backButton, ImageButton closeButton,
        ButtonView actionButton, FrameLayout contentLayout, MaterialTextView titleText,
        FrameLayout overlayLayout, FrameLayout badgeLayout, ImageView image,
        AdaptiveTextView adaptiveText, MaterialTextView subtitle, ShapeView shapeView,
        ShimmerFrameLayout shimmerLayout, ImageView badgeImage) {
      this.root = root;
      this.backButton = backButton;
      this.closeButton = closeButton;
      this.actionButton = actionButton;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.overlayLayout = overlayLayout;
      this.badgeLayout = badgeLayout;
      this.image = image;
      this.adaptiveText = adaptiveText;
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
     * Lookups search rootView's descendants with ViewBindings.findChildViewById. The final cast
     * requires rootView to be the card's FrameLayout root.
     */
    public static ProductCardBinding2 bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.close_btn;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
          break missingId;
        }

        id = R.id.info_btn;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
          break missingId;
        }

        id = R.id.offer_btn;
        ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
          break missingId;
        }

        id = R.id.offer_delivery_badge;
        FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.offer_description_tv;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.offer_image_empty_item;
        FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
        if (overlayLayout == null) {
          break missingId;
        }

        id = R.id.offer_picture_container;
        FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout == null) {
          break missingId;
        }

        id = R.id.offer_picture_iv;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        id = R.id.offer_title_tv;
        // The lookup is typed as AdaptiveTextView, so the view under offer_title_tv must be that
        // class or a subclass. A different class fails with ClassCastException rather than the
        // missing-ID error.
        AdaptiveTextView adaptiveText = ViewBindings.findChildViewById(rootView, id);
        if (adaptiveText == null) {
          break missingId;
        }

        id = R.id.offer_unavailable_tv;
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

        // Reached only when all thirteen lookups returned non-null views.
        return new ProductCardBinding2((FrameLayout) rootView, backButton, closeButton, actionButton,
            contentLayout, titleText, overlayLayout, badgeLayout, image, adaptiveText, subtitle,
            shapeView, shimmerLayout, badgeImage);
      }
      // Example: if only offer_picture_iv is missing, the seven lookups before it succeed. id then
      // holds R.id.offer_picture_iv at the break, and its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
