/*
 * Binds a FrameLayout root holding a single message text. bind casts the root, finds the message
 * by id, and throws a NullPointerException with that id's resource name if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class TextFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; the root itself serves as this frame.
   */
  @NonNull
  public final FrameLayout frameList;

  @NonNull
  public final MaterialTextView messageTextView;

  private TextFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout frameList, @NonNull final MaterialTextView messageTextView) {
    this.rootView = rootView;
    this.frameList = frameList;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFrameBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type raises ClassCastException before the
      // message lookup runs.
      final FrameLayout frameList = (FrameLayout) rootView;
      id = R.id.messageTextView;
      final MaterialTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new TextFrameBinding((FrameLayout) rootView, frameList, messageTextView);
    }
    // Only messageTextView can be missing here, so the message always names that id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
