/*
 * Gives typed access to a SwitchButton held inside a FrameLayout root; bind returns a binding only
 * when the switch is found beneath the root, and otherwise throws a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class FrameSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchButton switchButton;

  private FrameSwitchBinding(@NonNull FrameLayout rootView, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so control reaches the exception only when the
    // switch lookup returned null.
    missingId: {
      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new FrameSwitchBinding((FrameLayout) rootView, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
