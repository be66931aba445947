/*
 * Binds the item_main_story layout, a LinearLayout holding a FrameLayout border, a preview
 * ImageView and a title TextView, to typed fields. inflate creates the views and hands the root to
 * bind, which resolves the three children in order and builds the holder only if all exist.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemMainStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout found inside the root; ivPreview is searched for separately, so no nesting
   * between the two is assumed.
   */
  @NonNull
  public final FrameLayout storyBorder;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private ItemMainStoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout storyBorder, @NonNull ImageView ivPreview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.storyBorder = storyBorder;
    this.ivPreview = ivPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; no container provides layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the step below adds the view only on request, needing a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_main_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if storyBorder and ivPreview are both absent only storyBorder is
      // reported.
      id = R.id.storyBorder;
      FrameLayout storyBorder = ViewBindings.findChildViewById(rootView, id);
      if (storyBorder == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ItemMainStoryBinding((LinearLayout) rootView, storyBorder, ivPreview, tvTitle);
    }
    // The error path names the id left set by the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
