/*
 * Binds the dialog_mir_cashback layout. bind walks four ids in order under the FrameLayout root: a
 * NewSlideDownView, a CoordinatorLayout and two buttons. If all are found, it stores them in a new
 * binding; otherwise it throws with the first missing id. inflate only creates the tree and
 * delegates to bind.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * A binding instance refers to exactly one tree; re-inflating the layout needs a new bind.
 */
public final class DialogMirCashbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView mirCashbackSlideDownView;

  /**
   * Matched by type only at assignment, so a view with this id that is not a CoordinatorLayout
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as Button, so a MaterialButton or any other Button subclass in the layout also fits.
   */
  @NonNull
  public final Button rulesBtn;

  @NonNull
  public final Button authBtn;

  private DialogMirCashbackBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView mirCashbackSlideDownView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button rulesBtn, @NonNull Button authBtn) {
    this.rootView = rootView;
    this.mirCashbackSlideDownView = mirCashbackSlideDownView;
    this.coordinatorLayout = coordinatorLayout;
    this.rulesBtn = rulesBtn;
    this.authBtn = authBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMirCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMirCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. The branch below adds it
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mir_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMirCashbackBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view ends the block with id still set to it. For example, if rules_btn and
    // auth_btn are both missing, rules_btn is reported.
    missingId: {
      id = R.id.mir_cashback_slide_down_view;
      NewSlideDownView mirCashbackSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (mirCashbackSlideDownView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.rules_btn;
      Button rulesBtn = ViewBindings.findChildViewById(rootView, id);
      if (rulesBtn == null) {
        break missingId;
      }

      id = R.id.auth_btn;
      Button authBtn = ViewBindings.findChildViewById(rootView, id);
      if (authBtn == null) {
        break missingId;
      }

      // All four lookups passed. The root must be a FrameLayout, or this cast throws.
      return new DialogMirCashbackBinding((FrameLayout) rootView, mirCashbackSlideDownView, coordinatorLayout, rulesBtn, authBtn);
    }
    // Converts the failing id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
