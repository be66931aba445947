/*
 * Inflates or wraps the dialog_vtb_otp layout and exposes its code-entry views, status labels,
 * buttons and loader as typed fields on a FrameLayout root. The inflate overloads delegate to
 * bind, which resolves fifteen children in a fixed order and throws, naming the first one that is
 * missing, so no binding is built with a gap. The class sets no text, listener or visibility on
 * any view; it only holds references that callers read after inflation.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.auth.confirm.CodeSymbolView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogVtbOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView vtbRegisterSlideDownView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final FrameLayout codeSymbolsLayer;

  /**
   * The layout gives one EditText and four separate CodeSymbolView fields; nothing in this class
   * links typed input to the symbol views.
   */
  @NonNull
  public final EditText codeEnter1;

  /**
   * The four symbol views are bound under separate ids, so the layout must declare all four for
   * bind to succeed.
   */
  @NonNull
  public final CodeSymbolView codeSymbol1;

  @NonNull
  public final CodeSymbolView codeSymbol2;

  @NonNull
  public final CodeSymbolView codeSymbol3;

  @NonNull
  public final CodeSymbolView codeSymbol4;

  @NonNull
  public final TextView confirmNotification;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final FrameLayout resendButtonView;

  @NonNull
  public final FrameLayout payButtonView;

  @NonNull
  public final TextView payButtonTextView;

  @NonNull
  public final ProgressBar loaderIndicator;

  /**
   * Private and called only from bind after every lookup has passed, so each of the sixteen final
   * fields is non-null once the binding exists.
   */
  private DialogVtbOtpBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView vtbRegisterSlideDownView, @NonNull TextView caption, @NonNull FrameLayout codeSymbolsLayer, @NonNull EditText codeEnter1, @NonNull CodeSymbolView codeSymbol1, @NonNull CodeSymbolView codeSymbol2, @NonNull CodeSymbolView codeSymbol3, @NonNull CodeSymbolView codeSymbol4, @NonNull TextView confirmNotification, @NonNull TextView timerLabel, @NonNull FrameLayout buttonContainer, @NonNull FrameLayout resendButtonView, @NonNull FrameLayout payButtonView, @NonNull TextView payButtonTextView, @NonNull ProgressBar loaderIndicator) {
    this.rootView = rootView;
    this.vtbRegisterSlideDownView = vtbRegisterSlideDownView;
    this.caption = caption;
    this.codeSymbolsLayer = codeSymbolsLayer;
    this.codeEnter1 = codeEnter1;
    this.codeSymbol1 = codeSymbol1;
    this.codeSymbol2 = codeSymbol2;
    this.codeSymbol3 = codeSymbol3;
    this.codeSymbol4 = codeSymbol4;
    this.confirmNotification = confirmNotification;
    this.timerLabel = timerLabel;
    this.buttonContainer = buttonContainer;
    this.resendButtonView = resendButtonView;
    this.payButtonView = payButtonView;
    this.payButtonTextView = payButtonTextView;
    this.loaderIndicator = loaderIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVtbOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVtbOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does that when attachToParent is true, and
    // a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vtb_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVtbOtpBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id naming the failed view and the lines
    // after the block can report it.
    missingId: {
      // Lookups run in declaration order, so if both the slide-down view and the loader are
      // missing, only the slide-down view is reported.
      id = R.id.vtb_register_slide_down_view;
      NewSlideDownView vtbRegisterSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (vtbRegisterSlideDownView == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.code_symbols_layer;
      FrameLayout codeSymbolsLayer = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbolsLayer == null) {
        break missingId;
      }

      id = R.id.code_enter_1;
      EditText codeEnter1 = ViewBindings.findChildViewById(rootView, id);
      if (codeEnter1 == null) {
        break missingId;
      }

      id = R.id.code_symbol_1;
      CodeSymbolView codeSymbol1 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol1 == null) {
        break missingId;
      }

      id = R.id.code_symbol_2;
      CodeSymbolView codeSymbol2 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol2 == null) {
        break missingId;
      }

      id = R.id.code_symbol_3;
      CodeSymbolView codeSymbol3 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol3 == null) {
        break missingId;
      }

      id = R.id.code_symbol_4;
      CodeSymbolView codeSymbol4 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol4 == null) {
        break missingId;
      }

      id = R.id.confirm_notification;
      TextView confirmNotification = ViewBindings.findChildViewById(rootView, id);
      if (confirmNotification == null) {
        break missingId;
      }

      id = R.id.timer_label;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.resend_button_view;
      FrameLayout resendButtonView = ViewBindings.findChildViewById(rootView, id);
      if (resendButtonView == null) {
        break missingId;
      }

      id = R.id.pay_button_view;
      FrameLayout payButtonView = ViewBindings.findChildViewById(rootView, id);
      if (payButtonView == null) {
        break missingId;
      }

      id = R.id.pay_button_text_view;
      TextView payButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (payButtonTextView == null) {
        break missingId;
      }

      id = R.id.loader_indicator;
      ProgressBar loaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loaderIndicator == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException even
      // when all fifteen children were found.
      return new DialogVtbOtpBinding((FrameLayout) rootView, vtbRegisterSlideDownView, caption, codeSymbolsLayer, codeEnter1, codeSymbol1, codeSymbol2, codeSymbol3, codeSymbol4, confirmNotification, timerLabel, buttonContainer, resendButtonView, payButtonView, payButtonTextView, loaderIndicator);
    }
    // Converts the failing id to its resource name, so the thrown NullPointerException names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
