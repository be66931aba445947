/*
 * Binds an AppCompat Toolbar layout with a back ImageButton and a title TextView to typed fields.
 * bind casts the root to Toolbar, which is used for both rootView and toolbarContainer, then
 * requires toolbar_ib_back and toolbar_tv_title among its children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarContainer;

  @NonNull
  public final ImageButton toolbarIbBack;

  @NonNull
  public final TextView toolbarTvTitle;

  private ToolbarBinding(@NonNull final Toolbar rootView, @NonNull final Toolbar toolbarContainer, @NonNull final ImageButton toolbarIbBack,
      @NonNull final TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarIbBack = toolbarIbBack;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return this.rootView;
  }

  /**
   * Throws a ClassCastException at once for a non-Toolbar root, before any lookup; otherwise it
   * throws a NullPointerException naming the first missing child.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull final View rootView) {
    final Toolbar toolbarContainer = (Toolbar) rootView;
    int id = R.id.toolbar_ib_back;
    final ImageButton toolbarIbBack = ViewBindings.findChildViewById(rootView, id);
    if (toolbarIbBack != null) {
      id = R.id.toolbar_tv_title;
      final TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle != null) {
        return new ToolbarBinding((Toolbar) rootView, toolbarContainer, toolbarIbBack, toolbarTvTitle);
      }
    }
    // For a missing title, id was moved to R.id.toolbar_tv_title before its lookup, so the message
    // names the title rather than the back button.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
