/*
 * Binds GameWebBottomActivity to its layout: the WebView goes into the activity's webView field,
 * and the background and the close button each get a click listener that calls onBackgroundClicked
 * or onCloseClicked. Both clickable views are kept here rather than in the activity, so unbind can
 * detach their listeners.
 */
package ru.welnonix.game_kingo_v2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class GameWebBottomActivity_ViewBinding implements Unbinder {
  private GameWebBottomActivity target;

  private View backgroundView;

  private View closeView;

  @UiThread
  public GameWebBottomActivity_ViewBinding(final GameWebBottomActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The background is looked up only for its click, and no field in the activity refers to it.
    view = Utils.findRequiredView(source, R.id.background, "method 'onBackgroundClicked'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameWebBottomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The listeners are removed before the references are dropped; each one captured the activity,
    // so leaving them set would keep it reachable from the views.
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
