/*
 * Wires GameManualCodeInputActivity to its layout: it stores the QR reader view in cameraView and
 * sends clicks on the check-code button to onCheckCodeClicked. The button is kept in this binding
 * rather than in the activity, so unbind can remove its listener. unbind clears the target first,
 * so a second call throws.
 */
package ru.welnonix.game_kingo_v2;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import ru.welnonix.R;

public final class GameManualCodeInputActivity_ViewBinding implements Unbinder {
  private GameManualCodeInputActivity target;

  private View checkCodeView;

  @UiThread
  public GameManualCodeInputActivity_ViewBinding(final GameManualCodeInputActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", QRCodeReaderView.class);
    view = Utils.findRequiredView(source, R.id.button_check_code, "method 'onCheckCodeClicked'");
    checkCodeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap calls onCheckCodeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameManualCodeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;

    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
  }
}
