package ru.welnonix.state_machine.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the activity's view fields from the given root view. unbind() clears them again so the
 * activity no longer references those views.
 */
public final class CouponConstructorActivity_ViewBinding implements Unbinder {
  private CouponConstructorActivity target;

  @UiThread
  public CouponConstructorActivity_ViewBinding(CouponConstructorActivity target, View source) {
    this.target = target;

    // Optional lookup: the field is null if the layout lacks this view, and a view of another type
    // throws.
    target.mainContainer = Utils.findOptionalViewAsType(source, 2131362443, "field 'mainContainer'", ViewGroup.class);
    // Plain findViewById fields take any View type and are likewise null when absent.
    target.contentContainer = source.findViewById(2131362416);
    target.title = Utils.findOptionalViewAsType(source, 2131362449, "field 'title'", TextView.class);
    target.backBtn = source.findViewById(2131362408);
    target.mainBtn = Utils.findOptionalViewAsType(source, 2131362442, "field 'mainBtn'", TextView.class);
    target.loader = source.findViewById(2131362439);
    target.loaderTextView = Utils.findOptionalViewAsType(source, 2131362440, "field 'loaderTextView'", TextView.class);
    target.transparentLoader = source.findViewById(2131362441);
    target.animationHelper = Utils.findOptionalViewAsType(source, 2131362419, "field 'animationHelper'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CouponConstructorActivity target = this.target;
    // A second unbind() is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.contentContainer = null;
    target.title = null;
    target.backBtn = null;
    target.mainBtn = null;
    target.loader = null;
    target.loaderTextView = null;
    target.transparentLoader = null;
    target.animationHelper = null;
  }
}
