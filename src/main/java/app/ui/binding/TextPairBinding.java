/*
 * Wraps a layout that is a single TextView. bind casts the root and stores it in both the root
 * field and the textView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TextPairBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a binding holding null in both fields
    // could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the exposed text view
    TextView textView = (TextView) rootView;
    return new TextPairBinding(textView, textView);
  }
}
