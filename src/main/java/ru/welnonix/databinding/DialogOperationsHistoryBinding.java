/*
 * Holds typed references to the views of the dialog_operations_history layout, whose root is a
 * FrameLayout. Either inflate overload creates the view tree and hands it to bind. bind looks up
 * the slide-down view, close button, divider and list in that order and throws on the first one
 * that is absent. Callers read the public fields once the binding exists, and the private
 * constructor is reached only through bind.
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
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogOperationsHistoryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as FrameLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView dialogOperationsHistorySlideDownView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogOperationsHistoryBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView dialogOperationsHistorySlideDownView, @NonNull ImageView closeButton, @NonNull View divider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogOperationsHistorySlideDownView = dialogOperationsHistorySlideDownView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // the parent but still returns the layout's own root, which is then attached by hand. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_operations_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationsHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view. For example, if both closeButton and divider are missing, the message names
    // closeButton.
    missingId: {
      id = R.id.dialogOperationsHistorySlideDownView;
      NewSlideDownView dialogOperationsHistorySlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (dialogOperationsHistorySlideDownView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The bound root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogOperationsHistoryBinding((FrameLayout) rootView, dialogOperationsHistorySlideDownView, closeButton, divider, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
