/*
 * Finds four views in the source layout, checks each against its expected widget class, and stores
 * them in the fragment's fields. unbind sets the same fields back to null so the fragment keeps no
 * views after its layout is released.
 */
package ru.welnonix.feature.base;

import ru.welnonix.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainMockFragment_ViewBinding implements Unbinder {
  private MainMockFragment target;

  @UiThread
  public MainMockFragment_ViewBinding(MainMockFragment target, View source) {
    this.target = target;

    target.mockContainer = Utils.findRequiredViewAsType(source, 2131362671, "field 'mockContainer'", ViewGroup.class);
    // Only this id goes through the R class instead of a numeric literal; the lookup and type
    // check work the same way.
    target.mockTextView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mockTextView'", TextView.class);
    target.mockBtn = Utils.findRequiredViewAsType(source, 2131363016, "field 'mockBtn'", Button.class);
    target.mockImage = Utils.findRequiredViewAsType(source, 2131363017, "field 'mockImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMockFragment target = this.target;
    // A second unbind throws, because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mockContainer = null;
    target.mockTextView = null;
    target.mockBtn = null;
    target.mockImage = null;
  }
}
