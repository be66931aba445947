/*
 * Wraps the item_operations_history_pagination_footer layout. inflate builds the tree under a
 * FrameLayout root and bind looks up a progress bar, an error container and a retry button by id,
 * in that order. The first id that cannot be found ends bind with a NullPointerException naming
 * it, so every field of a returned instance is set.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemOperationsHistoryPaginationFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar footerPb;

  /**
   * Typed as LinearLayout, so bind casts whatever view carries this id; a view of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout footerErrorContainer;

  @NonNull
  public final Button footerRetryBtn;

  private ItemOperationsHistoryPaginationFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar footerPb, @NonNull LinearLayout footerErrorContainer,
      @NonNull Button footerRetryBtn) {
    this.rootView = rootView;
    this.footerPb = footerPb;
    this.footerErrorContainer = footerErrorContainer;
    this.footerRetryBtn = footerRetryBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationsHistoryPaginationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationsHistoryPaginationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params; attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_operations_history_pagination_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationsHistoryPaginationFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if the progress bar and other views are missing the message names
      // footerPb.
      id = R.id.footerPb;
      ProgressBar footerPb = ViewBindings.findChildViewById(rootView, id);
      if (footerPb == null) {
        break missingId;
      }

      id = R.id.footerErrorContainer;
      LinearLayout footerErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerErrorContainer == null) {
        break missingId;
      }

      id = R.id.footerRetryBtn;
      Button footerRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerRetryBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemOperationsHistoryPaginationFooterBinding((FrameLayout) rootView, footerPb,
          footerErrorContainer, footerRetryBtn);
    }
    // Converts the failing int id into its resource name so the message reads, for a missing retry
    // button, with an entry of footerRetryBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
