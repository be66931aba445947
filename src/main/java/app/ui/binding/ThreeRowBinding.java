/*
 * Binds a LinearLayout-rooted layout to three required TextWithSpaceBetweenView rows under the
 * item_cart_order_details_* IDs. bind looks them up in the order delivery, service fee, sum and
 * throws naming the first one missing.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.custom_view.text.TextWithSpaceBetweenView;

public final class ThreeRowBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * firstRow is the delivery view, secondRow is the service_fee view, and thirdRow is the sum
     * view.
     */
    public final TextWithSpaceBetweenView firstRow;

    public final TextWithSpaceBetweenView secondRow;

    public final TextWithSpaceBetweenView thirdRow;

    private ThreeRowBinding(LinearLayout root, TextWithSpaceBetweenView firstRow,
        TextWithSpaceBetweenView secondRow, TextWithSpaceBetweenView thirdRow) {
      this.root = root;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
    }

    @Override
    public LinearLayout getRoot() {
      return root;
    }

    public static ThreeRowBinding bind(View rootView) {
      // A missing required view breaks out to the error below with its ID.
      int id;
      missingId: {
        id = R.id.item_cart_order_details_delivery_view;
        TextWithSpaceBetweenView firstRow = ViewBindings.findChildViewById(rootView, id);
        if (firstRow == null) {
          break missingId;
        }

        id = R.id.item_cart_order_details_service_fee_view;
        TextWithSpaceBetweenView secondRow = ViewBindings.findChildViewById(rootView, id);
        if (secondRow == null) {
          break missingId;
        }

        id = R.id.item_cart_order_details_sum_view;
        TextWithSpaceBetweenView thirdRow = ViewBindings.findChildViewById(rootView, id);
        if (thirdRow == null) {
          break missingId;
        }

        // The cast requires rootView to be the LinearLayout root; otherwise ClassCastException is
        // thrown after all three lookups pass.
        return new ThreeRowBinding((LinearLayout) rootView, firstRow, secondRow, thirdRow);
      }
      // Only a break lands here, so id always holds the last ID tried, which is the one that was
      // missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
