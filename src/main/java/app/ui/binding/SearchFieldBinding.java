/*
 * Binds a search field laid out in a FrameLayout: a search icon, a FocusClearEditText input and a
 * clear button are found by id, and the root itself is exposed as frameContainer. bind stops at
 * the first missing child and reports it by resource name in a NullPointerException.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.util.view.FocusClearEditText;

public final class SearchFieldBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imageView;

  public final FocusClearEditText editText;

  public final ImageButton clearButton;

  /**
   * Same object as the root returned by getRoot.
   */
  public final FrameLayout frameContainer;

  private SearchFieldBinding(FrameLayout rootView, ImageView imageView,
      FocusClearEditText editText, ImageButton clearButton,
      FrameLayout frameContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.editText = editText;
    this.clearButton = clearButton;
    this.frameContainer = frameContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchFieldBinding bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_search_iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      FocusClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_clear_btn;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only below the root. Both
      // this line and the constructor's first argument cast the same view.
      FrameLayout frameContainer = (FrameLayout) rootView;

      return new SearchFieldBinding((FrameLayout) rootView, imageView, editText, clearButton,
          frameContainer);
    }
    // Only the three looked-up ids can be named here; a root of the wrong class fails earlier with
    // ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
