/*
 * Gives typed access to nine views of a slide-down layout rooted at a CartSlideDownView: a content
 * container, an icon, an input field with its message text, two buttons, a scroll view and two
 * more texts. bind resolves each by id in a fixed order and stops at the first missing one,
 * reporting it by resource name in a NullPointerException. Only when all nine exist does it build
 * the instance.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding9 implements ViewBinding {
  private final CartSlideDownView rootView;

  public final LinearLayout linearContent;

  public final ImageView imageView;

  public final EditText editText;

  /**
   * Holds the view with id pick_table_manual_input_message_tv.
   */
  public final MaterialTextView titleText;

  public final ButtonView primaryButton;

  public final ButtonView secondaryButton;

  public final NestedScrollView scrollView;

  public final MaterialTextView subtitleText;

  /**
   * Holds the view with id pick_table_title_tv.
   */
  public final MaterialTextView footerText;

  private CartSlideDownBinding9(CartSlideDownView rootView,
      LinearLayout linearContent, ImageView imageView, EditText editText,
      MaterialTextView titleText, ButtonView primaryButton,
      ButtonView secondaryButton, NestedScrollView scrollView,
      MaterialTextView subtitleText, MaterialTextView footerText) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.imageView = imageView;
    this.editText = editText;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  public CartSlideDownView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order the fields are declared, so when several views are absent the
   * exception names the earliest one. For example, with both pick_table_save_btn and
   * pick_table_title_tv missing, the message names pick_table_save_btn.
   */
  public static CartSlideDownBinding9 bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pick_table_content_container;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.pick_table_icon_iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pick_table_manual_input_et;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.pick_table_manual_input_message_tv;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pick_table_save_btn;
      // findChildViewById returns its generic type through an unchecked cast. A view of another
      // class under this id therefore fails with ClassCastException at this assignment rather than
      // coming back null.
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.pick_table_scan_btn;
      ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.pick_table_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.pick_table_subtitle_tv;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.pick_table_title_tv;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast to CartSlideDownView runs last, after every child check, so a missing child
      // is reported before a wrong root type.
      return new CartSlideDownBinding9((CartSlideDownView) rootView, linearContent, imageView,
          editText, titleText, primaryButton, secondaryButton, scrollView, subtitleText, footerText
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
