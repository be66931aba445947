/*
 * Holds typed references to the six required children of a card layout whose root must be a
 * ConstraintLayout. The static bind method looks up each child by resource id in a fixed order. It
 * stops at the first child it cannot find and throws a NullPointerException naming that id;
 * otherwise it builds an instance holding every reference. Callers read the views through the
 * public final fields and the root through getRoot, and nothing changes after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ContentCardBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ContentCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull MaterialTextView titleText, @NonNull ImageView icon,
      @NonNull FrameLayout badgeContainer, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.icon = icon;
    this.badgeContainer = badgeContainer;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // For example, if container and title_text are found but icon is not, id is R.id.icon when the
    // block is left. The message then ends with icon's full resource name in package:type/entry
    // form, and the later ids are never looked up.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge_container;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other type throws
      // ClassCastException here, even though every child was found.
      return new ContentCardBinding((ConstraintLayout) rootView, container, titleText, icon,
          badgeContainer, subtitleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
