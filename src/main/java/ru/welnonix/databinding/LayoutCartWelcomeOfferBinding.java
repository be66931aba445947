/*
 * Holds the views of layout_cart_welcome_offer: a ConstraintLayout root with an ImageView, a
 * TextView and a ShimmerFrameLayout. Inflating through either overload ends in bind, which
 * resolves the three ids in order and builds the binding only when every one is present.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class LayoutCartWelcomeOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView informerIconIv;

  @NonNull
  public final TextView informerTextTv;

  /**
   * Found by its own lookup under the root like the other two; bind does not require the icon and
   * text to sit inside the shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout informerBlockShimmer;

  private LayoutCartWelcomeOfferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView informerIconIv, @NonNull TextView informerTextTv, @NonNull ShimmerFrameLayout informerBlockShimmer) {
    this.rootView = rootView;
    this.informerIconIv = informerIconIv;
    this.informerTextTv = informerTextTv;
    this.informerBlockShimmer = informerBlockShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartWelcomeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartWelcomeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cart_welcome_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartWelcomeOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Icon first, then text, then shimmer: this order decides which id the error names when
      // several are missing.
      id = R.id.informer_icon_iv;
      ImageView informerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (informerIconIv == null) {
        break missingId;
      }

      id = R.id.informer_text_tv;
      TextView informerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (informerTextTv == null) {
        break missingId;
      }

      id = R.id.informer_block_shimmer;
      ShimmerFrameLayout informerBlockShimmer = ViewBindings.findChildViewById(rootView, id);
      if (informerBlockShimmer == null) {
        break missingId;
      }

      return new LayoutCartWelcomeOfferBinding((ConstraintLayout) rootView, informerIconIv, informerTextTv, informerBlockShimmer);
    }
    // Reached only via break; id then holds the missing view's id, and getResourceName expands it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
