/*
 * Holds the views of one radio option row from item_radio_option. inflate creates the row and
 * hands it to bind. bind finds the radio button, caption, comment text, unavailable text and edit
 * button by ID. getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView myAddressCommentTv;

  @NonNull
  public final TextView myAddressUnavailableTv;

  @NonNull
  public final ImageView myAddressEditBtn;

  private RadioOptionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radio, @NonNull TextView caption, @NonNull TextView myAddressCommentTv, @NonNull TextView myAddressUnavailableTv, @NonNull ImageView myAddressEditBtn) {
    this.rootView = rootView;
    this.radio = radio;
    this.caption = caption;
    this.myAddressCommentTv = myAddressCommentTv;
    this.myAddressUnavailableTv = myAddressUnavailableTv;
    this.myAddressEditBtn = myAddressEditBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated with attachToParent false and then added by hand. This keeps the
    // returned view the row itself rather than the parent, which is the view bind needs to search
    // and cast.
    View root = inflater.inflate(R.layout.item_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionBinding bind(@NonNull View rootView) {
    // The views are looked up in field order, from radio to edit button. id keeps the ID of the
    // last lookup, so the exception names the first view that is missing.
    int id;
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.myAddressCommentTv;
      TextView myAddressCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressCommentTv == null) {
        break missingId;
      }

      id = R.id.myAddressUnavailableTv;
      TextView myAddressUnavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressUnavailableTv == null) {
        break missingId;
      }

      id = R.id.myAddressEditBtn;
      ImageView myAddressEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (myAddressEditBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with another root type
      // throws ClassCastException here.
      return new RadioOptionBinding((LinearLayout) rootView, radio, caption, myAddressCommentTv, myAddressUnavailableTv, myAddressEditBtn);
    }
    // getResourceName gives the readable resource name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
