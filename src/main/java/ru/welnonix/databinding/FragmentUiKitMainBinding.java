/*
 * Binds the UI kit main layout, a LinearLayout holding four buttons whose ids name buttons,
 * controls, icons and exit. Both inflate overloads inflate without attaching, optionally add the
 * root to the parent, and hand it to bind. bind looks up the four button ids in order and builds
 * the binding only when all are found; otherwise it throws naming the first missing one.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentUiKitMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnButtons;

  @NonNull
  public final Button btnControls;

  @NonNull
  public final Button btnIcons;

  @NonNull
  public final Button btnExit;

  private FragmentUiKitMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnButtons, @NonNull Button btnControls, @NonNull Button btnIcons, @NonNull Button btnExit) {
    this.rootView = rootView;
    this.btnButtons = btnButtons;
    this.btnControls = btnControls;
    this.btnIcons = btnIcons;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiKitMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiKitMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the LinearLayout root itself; with true it would
    // return the parent, and bind would search the parent's tree instead.
    View root = inflater.inflate(R.layout.fragment_ui_kit_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiKitMainBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_icons is absent, the first two lookups succeed, id is left at
    // R.id.btn_icons, and the break skips btn_exit and the constructor.
    missingId: {
      id = R.id.btn_buttons;
      Button btnButtons = ViewBindings.findChildViewById(rootView, id);
      if (btnButtons == null) {
        break missingId;
      }

      id = R.id.btn_controls;
      Button btnControls = ViewBindings.findChildViewById(rootView, id);
      if (btnControls == null) {
        break missingId;
      }

      id = R.id.btn_icons;
      Button btnIcons = ViewBindings.findChildViewById(rootView, id);
      if (btnIcons == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      return new FragmentUiKitMainBinding((LinearLayout) rootView, btnButtons, btnControls, btnIcons, btnExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
