/*
 * Binds a layout rooted at a CartSlideDownView to four required descendants: a ButtonView, two
 * MaterialTextViews and a RecyclerView, each under an R.id.min_order_price_* ID. bind resolves
 * them in a fixed order and builds the binding only when all four are found. Otherwise it throws
 * with the name of the first ID whose lookup came back null.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding8 implements ViewBinding {
    private final CartSlideDownView root;

    public final ButtonView checkoutButton;

    public final MaterialTextView totalText;

    public final RecyclerView itemsList;

    public final MaterialTextView footerText;

    private CartSlideDownBinding8(CartSlideDownView root, ButtonView checkoutButton,
        MaterialTextView totalText, RecyclerView itemsList, MaterialTextView footerText) {
      this.root = root;
      this.checkoutButton = checkoutButton;
      this.totalText = totalText;
      this.itemsList = itemsList;
      this.footerText = footerText;
    }

    @Override
    public CartSlideDownView getRoot() {
      return root;
    }

    /**
     * rootView must be the CartSlideDownView itself, because it is cast at the end. A root of
     * another type fails with ClassCastException, but only after all four lookups succeed.
     */
    public static CartSlideDownBinding8 bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.min_order_price_add_btn;
        ButtonView checkoutButton = ViewBindings.findChildViewById(rootView, id);
        if (checkoutButton == null) {
          break missingId;
        }

        id = R.id.min_order_price_description_tv;
        MaterialTextView totalText = ViewBindings.findChildViewById(rootView, id);
        if (totalText == null) {
          break missingId;
        }

        // itemsList is the RecyclerView under min_order_price_recommends_rv, and footerText is the
        // text view under min_order_price_title_tv.
        id = R.id.min_order_price_recommends_rv;
        RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
        if (itemsList == null) {
          break missingId;
        }

        id = R.id.min_order_price_title_tv;
        MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
          break missingId;
        }

        return new CartSlideDownBinding8((CartSlideDownView) rootView, checkoutButton, totalText,
            itemsList, footerText);
      }
      // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
