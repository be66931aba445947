/*
 * Wraps a ConstraintLayout row so that code can update its check box, image, container and several
 * text views through public final fields. These fields are set once in the private constructor.
 * bind performs nine child lookups in sequence and stops at the first null, reporting that id in a
 * NullPointerException. Only a complete set of views reaches the constructor, so an existing
 * binding never holds a null field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cardSyrovelBonusesNotValidView;

  @NonNull
  public final TextView cardSyrovelBonusesView;

  private CheckableRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout container, @NonNull CheckBox checkBox, @NonNull ImageView image,
      @NonNull TextView price, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView cardSyrovelBonusesNotValidView, @NonNull TextView cardSyrovelBonusesView) {
    this.rootView = rootView;
    this.count = count;
    this.container = container;
    this.checkBox = checkBox;
    this.image = image;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
    this.cardSyrovelBonusesNotValidView = cardSyrovelBonusesNotValidView;
    this.cardSyrovelBonusesView = cardSyrovelBonusesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableRowBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.cardIconView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.cardInfoContainerView;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cardMaskView;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.cardPaymentSystemView;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.cardSelectedCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cardPaymentSystemView;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.cardMaskView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The two bonus text views are checked last. If one of them and an earlier view are both
      // missing, the earlier view's id is the one reported.
      id = R.id.cardSyrovelBonusesNotValidView;
      TextView cardSyrovelBonusesNotValidView = ViewBindings.findChildViewById(rootView, id);
      if (cardSyrovelBonusesNotValidView == null) {
        break missingId;
      }

      id = R.id.cardSyrovelBonusesView;
      TextView cardSyrovelBonusesView = ViewBindings.findChildViewById(rootView, id);
      if (cardSyrovelBonusesView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has succeeded; a root of a
      // different type throws ClassCastException here.
      return new CheckableRowBinding((ConstraintLayout) rootView, count, container, checkBox,
          image, price, subtitle, title, cardSyrovelBonusesNotValidView, cardSyrovelBonusesView);
    }
    // For a row that lacks only the check box, every earlier lookup succeeds, and the message ends
    // with that view's entry name, in the form id/cardSelectedCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
