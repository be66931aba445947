/*
 * Binds the item_sber_syrovel layout, which holds an inner container, two texts and a material
 * switch. inflate creates the tree and bind resolves the four children by ID before constructing
 * the object, so all public fields are set whenever a binding exists.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import ru.welnonix.R;

public final class ItemSberSyrovelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by R.id.container inside the root; it is a separate view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  private ItemSberSyrovelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull SwitchMaterial toggleSwitch) {
    this.rootView = rootView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSberSyrovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the root to parent only when attachToParent is
   * true; in that case parent must not be null.
   */
  @NonNull
  public static ItemSberSyrovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sber_syrovel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSberSyrovelBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before the lookup, so the first null result exits with the ID
    // of that view; a layout lacking value_text but holding container and subtitle_text fails with
    // value_text in the message.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root cast requires the top element to be a ConstraintLayout.
      return new ItemSberSyrovelBinding((ConstraintLayout) rootView, container, subtitleText, valueText, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
