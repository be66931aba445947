/*
 * Binds a LinearLayout root and three children found by id, a CreditCardLayout and two TextViews,
 * checked in the order credit_card, subtitle_text, title_text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.util.view.CreditCardLayout;

public final class CreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CreditCardLayout creditCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private CreditCardBinding(@NonNull LinearLayout rootView, @NonNull CreditCardLayout creditCard,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.creditCard = creditCard;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that view's id, so the error names the first
    // absent view in this order.
    missingId: {
      id = R.id.credit_card;
      CreditCardLayout creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view exception.
      return new CreditCardBinding((LinearLayout) rootView, creditCard, subtitleText, titleText);
    }
    // The numeric id is turned into its resource name so the thrown NullPointerException names the
    // view, for example subtitle_text when credit_card was found but subtitle_text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
