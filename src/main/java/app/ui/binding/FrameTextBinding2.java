/*
 * Binds a FrameLayout root with one required TextView child, found by id in bind; a missing child
 * ends in a NullPointerException naming that id, and a root of another type fails at the cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.welnonix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView textView;

  /**
   * Private, so bind is the only way to create a binding, and every instance holds a TextView that
   * was found.
   */
  private FrameTextBinding2(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FrameTextBinding2((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
