/*
 * Wraps a layout whose root is itself a MaterialTextView with no child views to look up, so bind
 * only rejects null and casts; a non-null root of another type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding6 implements ViewBinding {
  private final MaterialTextView rootView;

  private TextViewBinding6(MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public MaterialTextView getRoot() {
    return rootView;
  }

  public static TextViewBinding6 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewBinding6((MaterialTextView) rootView);
  }
}
