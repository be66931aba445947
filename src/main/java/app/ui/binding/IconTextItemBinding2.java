/*
 * Binds a LinearLayout root to one ImageView and one MaterialTextView: bind looks up icon_view and
 * then label_text, throws naming whichever is missing first, and otherwise casts the root and
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class IconTextItemBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconView;

  public final MaterialTextView labelText;

  private IconTextItemBinding2(LinearLayout rootView, ImageView iconView,
      MaterialTextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If icon_view is absent, label_text is never searched and the message names icon_view.
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label_text;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException here.
      return new IconTextItemBinding2((LinearLayout) rootView, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
