/*
 * Binds the dialog_challenge_deactivation layout, exposing a scrollable content area, a slide-down
 * view, an image and a list. inflate builds the view tree from the layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up the four children in a fixed order and returns
 * a populated binding, or throws with the resource name of the first child it could not find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.scroll.BlockableScrollView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogChallengeDeactivationBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts it to FrameLayout, so the layout's top view has to
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A BlockableScrollView from the app's own custom views; the binding only holds the reference
   * and sets nothing on it.
   */
  @NonNull
  public final BlockableScrollView deactivateChallengeContent;

  @NonNull
  public final NewSlideDownView deactivateChallengeSlideDownView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogChallengeDeactivationBinding(@NonNull FrameLayout rootView,
      @NonNull BlockableScrollView deactivateChallengeContent,
      @NonNull NewSlideDownView deactivateChallengeSlideDownView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deactivateChallengeContent = deactivateChallengeContent;
    this.deactivateChallengeSlideDownView = deactivateChallengeSlideDownView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeDeactivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeDeactivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added by hand when attachToParent is true, and that
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_challenge_deactivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeDeactivationBinding bind(@NonNull View rootView) {
    int id;
    // If several children are missing, only the earliest in this order is reported, because the
    // first null breaks out before later ids are assigned.
    missingId: {
      id = R.id.deactivateChallengeContent;
      BlockableScrollView deactivateChallengeContent = ViewBindings.findChildViewById(rootView, id);
      if (deactivateChallengeContent == null) {
        break missingId;
      }

      id = R.id.deactivateChallengeSlideDownView;
      NewSlideDownView deactivateChallengeSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (deactivateChallengeSlideDownView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogChallengeDeactivationBinding((FrameLayout) rootView,
          deactivateChallengeContent, deactivateChallengeSlideDownView, imageView, recyclerView);
    }
    // Converts the failing id to a readable resource name for the message; the thrown type is
    // NullPointerException, which is what callers catching a failed bind will see.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
