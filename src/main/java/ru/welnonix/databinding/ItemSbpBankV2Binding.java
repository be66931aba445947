/*
 * Binds item_sbp_bank_v2, whose row has an icon image, a label text and a radio button. inflate
 * creates the views from the layout and bind gathers the three children by ID, so a returned
 * binding always holds all of them.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemSbpBankV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Called from bind only after all three children were found.
   */
  private ItemSbpBankV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull TextView labelText, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSbpBankV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only informs layout params during inflation; the addView below
   * attaches the root if attachToParent is true and then requires parent to be non-null.
   */
  @NonNull
  public static ItemSbpBankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sbp_bank_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSbpBankV2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a miss exits with the failing ID; a layout without
    // label_text reports label_text even though icon_view was already found.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root for this cast.
      return new ItemSbpBankV2Binding((ConstraintLayout) rootView, iconView, labelText, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
