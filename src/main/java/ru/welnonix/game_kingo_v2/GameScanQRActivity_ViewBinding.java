/*
 * Connects GameScanQRActivity to its layout. The QR reader and the progress bar are stored only as
 * fields. The touch switch and the file-select views are stored as fields and also get click
 * listeners that call onTouchClicked and onSelectFileClicked. The manual-input button gets only a
 * listener, which calls onManualInputClicked. Each clickable view is also kept in this binding, so
 * unbind can detach its listener after clearing the activity's fields.
 */
package ru.welnonix.game_kingo_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import ru.welnonix.R;

public final class GameScanQRActivity_ViewBinding implements Unbinder {
  private GameScanQRActivity target;

  private View selectFileClickView;

  private View switchTouchClickView;

  private View manualInputClickView;

  @UiThread
  public GameScanQRActivity_ViewBinding(final GameScanQRActivity target, View source) {
    this.target = target;

    View view;
    target.qrCodeScanView = Utils.findRequiredViewAsType(source, R.id.qr_code_scan_view, "field 'qrCodeScanView'", QRCodeReaderView.class);
    // One lookup serves both the field and the click handler: findRequiredView returns a plain
    // View, castView checks that it is an ImageView, and the same object then gets the listener.
    view = Utils.findRequiredView(source, R.id.switch_touch_view, "field 'switchTouchView' and method 'onTouchClicked'");
    target.switchTouchView = Utils.castView(view, R.id.switch_touch_view, "field 'switchTouchView'", ImageView.class);
    switchTouchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTouchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_file_view, "field 'selectFileButton' and method 'onSelectFileClicked'");
    target.selectFileButton = Utils.castView(view, R.id.select_file_view, "field 'selectFileButton'", ImageView.class);
    selectFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFileClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_manual, "method 'onManualInputClicked'");
    manualInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualInputClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameScanQRActivity target = this.target;
    // Clearing the target first makes unbind single-use, so a second call throws before any view
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeScanView = null;
    target.switchTouchView = null;
    target.selectFileButton = null;
    target.progressBar = null;

    // Each listener captured the activity as a final variable, so removing the listeners stops
    // these views from keeping the activity reachable.
    switchTouchClickView.setOnClickListener(null);
    switchTouchClickView = null;
    selectFileClickView.setOnClickListener(null);
    selectFileClickView = null;
    manualInputClickView.setOnClickListener(null);
    manualInputClickView = null;
  }
}
