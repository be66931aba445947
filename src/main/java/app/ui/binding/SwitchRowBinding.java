/*
 * Binds a FrameLayout root to a RelativeLayout container, three MaterialTextViews and a
 * SwitchButton. bind looks up the five child IDs in a fixed order, throws a NullPointerException
 * naming the first missing one, and otherwise casts the root and constructs the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.kyleduo.switchbutton.SwitchButton;

import ru.welnonix.R;

public final class SwitchRowBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RelativeLayout container;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView valueText;

  public final SwitchButton toggleSwitch;

  private SwitchRowBinding(FrameLayout rootView, RelativeLayout container,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView valueText,
      SwitchButton toggleSwitch) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic lookup takes the local variable's type, so a view with ID container that is
      // not a RelativeLayout fails this assignment with ClassCastException instead of the
      // missing-view message.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // toggle_switch is checked last, so a layout lacking it still fails, but only after the
      // container and three text lookups have succeeded.
      id = R.id.toggle_switch;
      SwitchButton toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      return new SwitchRowBinding((FrameLayout) rootView, container, titleText, subtitleText,
          valueText, toggleSwitch);
    }
    // Example: with subtitle_text missing, id equals R.id.subtitle_text here, and the message ends
    // with its full resource name in the form package:id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
