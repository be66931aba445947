/*
 * Binds the item_take_out_option_geo_position_toggle layout, whose only bound child is a material
 * switch. inflate builds the tree and bind locates switch_button, returning a binding or throwing
 * if it is absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import ru.welnonix.R;

public final class ItemTakeOutOptionGeoPositionToggleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchMaterial switchButton;

  private ItemTakeOutOptionGeoPositionToggleBinding(@NonNull FrameLayout rootView, @NonNull SwitchMaterial switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakeOutOptionGeoPositionToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so a given parent only shapes layout params; addView attaches when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ItemTakeOutOptionGeoPositionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_take_out_option_geo_position_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakeOutOptionGeoPositionToggleBinding bind(@NonNull View rootView) {
    int id;
    // A null switch lookup leaves the block with id still set to switch_button, and the exception
    // below names that resource.
    missingId: {
      id = R.id.switch_button;
      SwitchMaterial switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The cast expects a FrameLayout at the root of the layout.
      return new ItemTakeOutOptionGeoPositionToggleBinding((FrameLayout) rootView, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
