/*
 * Holds typed references to four views inside a FrameLayout-rooted layout, so callers need no
 * findViewById calls. bind looks each view up by resource id in a fixed order. The first absent
 * view stops the search and raises a NullPointerException naming that id. Otherwise the private
 * constructor stores the root and all four views in final fields.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding2 implements ViewBinding {
  /**
   * Returned by getRoot, which exposes it typed as FrameLayout rather than as a plain View.
   */
  private final FrameLayout rootView;

  public final LinearLayout linearContent;

  public final Button button;

  public final ImageView imageView;

  public final TextView textView;

  private ButtonRowBinding2(FrameLayout rootView, LinearLayout linearContent,
      Button button, ImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ButtonRowBinding2 bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error code after it, so bind only returns
    // normally through the return inside.
    missingId: {
      id = R.id.emptyHistoryGroup;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.mockBtn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.mock_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mock_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all four
      // children were found.
      return new ButtonRowBinding2((FrameLayout) rootView, linearContent, button, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
