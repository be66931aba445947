/*
 * Fills five fields on the fragment with required views from its layout and clears them again in
 * unbind, so the fragment keeps no views afterwards. The class is not final and unbind is marked
 * CallSuper, so any subclass binding must call super.unbind().
 */
package ru.welnonix.ui.fragment.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class MainMockFragment_ViewBinding implements Unbinder {
  private MainMockFragment target;

  @UiThread
  public MainMockFragment_ViewBinding(MainMockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an instance of the
    // given class.
    target.mockContainer = Utils.findRequiredViewAsType(source, R.id.mock_container, "field 'mockContainer'", ViewGroup.class);
    target.mockTextView = Utils.findRequiredViewAsType(source, R.id.mock_text, "field 'mockTextView'", TextView.class);
    target.secondMockTextView = Utils.findRequiredViewAsType(source, R.id.mock_second_text, "field 'secondMockTextView'", TextView.class);
    target.mockBtn = Utils.findRequiredViewAsType(source, R.id.mock_btn, "field 'mockBtn'", Button.class);
    target.mockImage = Utils.findRequiredViewAsType(source, R.id.mock_image, "field 'mockImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared, which marks the
    // bindings as cleared, before its fields are nulled.
    MainMockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mockContainer = null;
    target.mockTextView = null;
    target.secondMockTextView = null;
    target.mockBtn = null;
    target.mockImage = null;
  }
}
