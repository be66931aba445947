/*
 * Binds a ConstraintLayout row holding a ShapeableImageView, a TextView and a RadioButton, either
 * from an existing view through bind or by inflating R.layout.bloked_users_list_item through
 * inflate, which then calls bind. bind resolves the three IDs in order and throws naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.welnonix.R;

public final class RadioItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView avatarView;

  public final TextView nameText;

  public final RadioButton selectRadio;

  private RadioItemBinding2(ConstraintLayout rootView, ShapeableImageView avatarView,
      TextView nameText, RadioButton selectRadio) {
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
  public static RadioItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
    // rather than parent; parent is still passed so the root gets layout params from it, and
    // attachment is done by hand below when requested.
    View root = inflater.inflate(R.layout.bloked_users_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view bound here is the inflated root, whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after avatar_view, name_text and select_radio are all found; the root cast is
      // the last possible failure.
      return new RadioItemBinding2((ConstraintLayout) rootView, avatarView, nameText, selectRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
