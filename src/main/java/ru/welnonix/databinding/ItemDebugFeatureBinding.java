/*
 * Binds a LinearLayout-rooted row with a title text, a checkbox and an appcompat switch. inflate
 * builds the row and passes it to bind. bind resolves the three snake_case IDs in order, throws on
 * the first missing one, and otherwise returns the binding with each control in a public final
 * field. Checked states live in the widgets and are not mirrored in the binding.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemDebugFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFeatureTitle;

  @NonNull
  public final CheckBox manualModeCheckbox;

  /**
   * SwitchCompat comes from appcompat; the view under this ID must be that class or a subclass of
   * it.
   */
  @NonNull
  public final SwitchCompat activateNewFeatureSwitcher;

  /**
   * Private; bind has checked all three controls for null before calling it.
   */
  private ItemDebugFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeatureTitle, @NonNull CheckBox manualModeCheckbox, @NonNull SwitchCompat activateNewFeatureSwitcher) {
    this.rootView = rootView;
    this.tvFeatureTitle = tvFeatureTitle;
    this.manualModeCheckbox = manualModeCheckbox;
    this.activateNewFeatureSwitcher = activateNewFeatureSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row root that bind casts.
    View root = inflater.inflate(R.layout.item_debug_feature, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugFeatureBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so a break reports the first missing control.
    missingId: {
      id = R.id.tv_feature_title;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.manual_mode_checkbox;
      CheckBox manualModeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (manualModeCheckbox == null) {
        break missingId;
      }

      id = R.id.activate_new_feature_switcher;
      SwitchCompat activateNewFeatureSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (activateNewFeatureSwitcher == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDebugFeatureBinding((LinearLayout) rootView, tvFeatureTitle, manualModeCheckbox, activateNewFeatureSwitcher);
    }
    // Reached only by a break; the message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
