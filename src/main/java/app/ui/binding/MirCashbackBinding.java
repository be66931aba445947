/*
 * Gives typed access to the Mir cashback layout. inflate builds it from the layout resource and
 * hands it to bind. bind looks up the slide-down view, the info button and the sign-up button
 * among the root's descendants and throws when any of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * Binds mir_cashback, the older Mir cashback popup: the root is the container its alerts are shown
 * in, with the slide-down view, the info button and the sign-up button.
 */
public final class MirCashbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final NewSlideDownView mirCashbackSlideDownView;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final Button authBtn;

  private MirCashbackBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView mirCashbackSlideDownView,
      @NonNull ImageView infoBtn, @NonNull Button authBtn) {
    this.rootView = rootView;
    // contentContainer is not a separate view but the root itself, so both fields refer to the
    // same FrameLayout.
    this.contentContainer = rootView;
    this.mirCashbackSlideDownView = mirCashbackSlideDownView;
    this.infoBtn = infoBtn;
    this.authBtn = authBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MirCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand, so a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.mir_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MirCashbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first view that is not found. id then still holds that
    // view's id, which the exception below names.
    missingId: {
      id = R.id.mir_cashback_slide_down_view;
      NewSlideDownView mirCashbackSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (mirCashbackSlideDownView == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.auth_btn;
      Button authBtn = ViewBindings.findChildViewById(rootView, id);
      if (authBtn == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a FrameLayout, or the cast
      // fails.
      return new MirCashbackBinding((FrameLayout) rootView, mirCashbackSlideDownView, infoBtn, authBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
