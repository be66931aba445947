/*
 * Binds the confirm-code screen, rooted at a ConstraintLayout, to eighteen typed child views found
 * by resource ID. These are text views, a hidden EditText, four CodeSymbolView cells, two
 * ImageViews, a MaterialButton, a divider, and a NestedScrollView with its LinearLayout content.
 * bind looks them up one at a time in a fixed order and stops at the first null, so the thrown
 * NullPointerException names exactly one missing ID even when several are absent. The constructor
 * only stores the references, and getRoot returns the ConstraintLayout that was passed to bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.feature.auth.confirm.CodeSymbolView;

public final class ConfirmCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view under R.id.auth_code_error, the first ID bind checks.
   */
  @NonNull
  public final MaterialTextView backIcon;

  /**
   * Holds the EditText under R.id.auth_code_hidden_edittext.
   */
  @NonNull
  public final EditText codeText;

  /**
   * Holds the LinearLayout under R.id.auth_code_numbers.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Holds the MaterialButton under R.id.auth_code_resend_button.
   */
  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Holds the text view under R.id.auth_code_resend_timer.
   */
  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Holds the text view under R.id.auth_dev_code.
   */
  @NonNull
  public final MaterialTextView resendText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Holds the ImageView under R.id.back_button. largeIcon holds the one under R.id.close_button.
   */
  @NonNull
  public final ImageView eyeButton;

  @NonNull
  public final ImageView largeIcon;

  /**
   * The four symbol fields come from R.id.code_field_1 through R.id.code_field_4 in that order, so
   * codeSymbol1 is code_field_1 and codeSymbol4 is code_field_4.
   */
  @NonNull
  public final CodeSymbolView codeSymbol1;

  @NonNull
  public final CodeSymbolView codeSymbol2;

  @NonNull
  public final CodeSymbolView codeSymbol3;

  @NonNull
  public final CodeSymbolView codeSymbol4;

  /**
   * Holds the text view under R.id.confirm_code_title.
   */
  @NonNull
  public final MaterialTextView phoneText;

  /**
   * Typed as a plain View, so the lookup under R.id.divider accepts any view class.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the LinearLayout under R.id.scroll_container. scrollView holds R.id.scroll_view, the
   * last ID checked.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private ConfirmCodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView backIcon,
      @NonNull EditText codeText, @NonNull LinearLayout container,
      @NonNull MaterialButton confirmButton, @NonNull MaterialTextView errorText,
      @NonNull MaterialTextView footerText, @NonNull MaterialTextView resendText,
      @NonNull MaterialTextView titleText, @NonNull ImageView eyeButton,
      @NonNull ImageView largeIcon, @NonNull CodeSymbolView codeSymbol1,
      @NonNull CodeSymbolView codeSymbol2, @NonNull CodeSymbolView codeSymbol3,
      @NonNull CodeSymbolView codeSymbol4, @NonNull MaterialTextView phoneText,
      @NonNull View divider, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.codeText = codeText;
    this.container = container;
    this.confirmButton = confirmButton;
    this.errorText = errorText;
    this.footerText = footerText;
    this.resendText = resendText;
    this.titleText = titleText;
    this.eyeButton = eyeButton;
    this.largeIcon = largeIcon;
    this.codeSymbol1 = codeSymbol1;
    this.codeSymbol2 = codeSymbol2;
    this.codeSymbol3 = codeSymbol3;
    this.codeSymbol4 = codeSymbol4;
    this.phoneText = phoneText;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, and a break leaves that value behind for the error
    // path. For example, a layout lacking code_field_3 throws with id equal to R.id.code_field_3,
    // and code_field_4 and the later IDs are never searched.
    missingId: {
      id = R.id.auth_code_error;
      MaterialTextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.auth_code_hidden_edittext;
      EditText codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.auth_code_numbers;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.auth_code_resend_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.auth_code_resend_timer;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.auth_confirm_sms_code_message;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.auth_dev_code;
      MaterialTextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.auth_safe_code_message;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView eyeButton = ViewBindings.findChildViewById(rootView, id);
      if (eyeButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView largeIcon = ViewBindings.findChildViewById(rootView, id);
      if (largeIcon == null) {
        break missingId;
      }

      id = R.id.code_field_1;
      CodeSymbolView codeSymbol1 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol1 == null) {
        break missingId;
      }

      id = R.id.code_field_2;
      CodeSymbolView codeSymbol2 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol2 == null) {
        break missingId;
      }

      id = R.id.code_field_3;
      CodeSymbolView codeSymbol3 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol3 == null) {
        break missingId;
      }

      id = R.id.code_field_4;
      CodeSymbolView codeSymbol4 = ViewBindings.findChildViewById(rootView, id);
      if (codeSymbol4 == null) {
        break missingId;
      }

      id = R.id.confirm_code_title;
      MaterialTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The ConstraintLayout cast can
      // still throw ClassCastException if the root is another type.
      return new ConfirmCodeBinding((ConstraintLayout) rootView, backIcon, codeText, container,
          confirmButton, errorText, footerText, resendText, titleText, eyeButton, largeIcon,
          codeSymbol1, codeSymbol2, codeSymbol3, codeSymbol4, phoneText, divider, contentLayout,
          scrollView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
