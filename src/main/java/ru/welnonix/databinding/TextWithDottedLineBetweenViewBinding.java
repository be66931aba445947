/*
 * Binds an info icon, a shimmer container, three price text views and a line view, which are
 * inflated straight into a caller-supplied parent; that parent then serves as the binding's root.
 * The only inflate overload requires that parent, adds the layout's children to it and binds the
 * parent itself. Unlike the LinearLayout-rooted bindings, rootView is a plain View and is never
 * cast. bind uses View.findViewById, which also matches the root view's own id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class TextWithDottedLineBetweenViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIconInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView vPromoEndPrice;

  @NonNull
  public final View vPromoLine;

  @NonNull
  public final TextView vPromoPrice;

  @NonNull
  public final TextView vPromoStartPrice;

  private TextWithDottedLineBetweenViewBinding(@NonNull View rootView,
      @NonNull ImageView ivIconInfo, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView vPromoEndPrice, @NonNull View vPromoLine, @NonNull TextView vPromoPrice,
      @NonNull TextView vPromoStartPrice) {
    this.rootView = rootView;
    this.ivIconInfo = ivIconInfo;
    this.shimmerLayout = shimmerLayout;
    this.vPromoEndPrice = vPromoEndPrice;
    this.vPromoLine = vPromoLine;
    this.vPromoPrice = vPromoPrice;
    this.vPromoStartPrice = vPromoStartPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextWithDottedLineBetweenViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but a Java caller can still pass null. This check fails
    // early with the argument's name instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the children land in parent and
    // the returned view is not needed. Calling this twice on one parent adds a second copy, and
    // bind then takes the first match for each id.
    inflater.inflate(R.layout.text_with_dotted_line_between_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TextWithDottedLineBetweenViewBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. The first absent view leaves its id in id and jumps straight
    // to the throw, skipping the rest.
    missingId: {
      id = R.id.iv_icon_info;
      ImageView ivIconInfo = rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.v_promo_end_price;
      TextView vPromoEndPrice = rootView.findViewById(id);
      if (vPromoEndPrice == null) {
        break missingId;
      }

      id = R.id.v_promo_line;
      View vPromoLine = rootView.findViewById(id);
      if (vPromoLine == null) {
        break missingId;
      }

      id = R.id.v_promo_price;
      TextView vPromoPrice = rootView.findViewById(id);
      if (vPromoPrice == null) {
        break missingId;
      }

      id = R.id.v_promo_start_price;
      TextView vPromoStartPrice = rootView.findViewById(id);
      if (vPromoStartPrice == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the parent that received the inflated
      // children.
      return new TextWithDottedLineBetweenViewBinding(rootView, ivIconInfo, shimmerLayout,
          vPromoEndPrice, vPromoLine, vPromoPrice, vPromoStartPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
