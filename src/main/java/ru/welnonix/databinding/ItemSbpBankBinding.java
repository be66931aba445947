/*
 * Binds the item_sbp_bank row with an avatar image, a name text and a radio button. inflate builds
 * the layout and bind looks up the three views, returning a binding only if all exist.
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

public final class ItemSbpBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RadioButton selectRadio;

  /**
   * Private; bind is the sole caller and only after its three lookups succeed.
   */
  private ItemSbpBankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView, @NonNull TextView nameText, @NonNull RadioButton selectRadio) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.selectRadio = selectRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSbpBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches (attachToRoot false); attaching is done by addView when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemSbpBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sbp_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSbpBankBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null the block is left with id naming that view, e.g.
    // select_radio if the avatar and name were found but the radio was not.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.select_radio;
      RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new ItemSbpBankBinding((ConstraintLayout) rootView, avatarView, nameText, selectRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
