/*
 * Wraps a layout consisting of a single TextView, exposing that view both as the root and as the
 * text field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private TextViewBinding2(@NonNull final TextView rootView, @NonNull final TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull final View rootView) {
    // An explicit check, because no child lookup runs here to fail first; a root that is not a
    // TextView throws a ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    final TextView text = (TextView) rootView;
    return new TextViewBinding2((TextView) rootView, text);
  }
}
