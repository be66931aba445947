/*
 * Binds a slide-down panel rooted at a NewSlideDownView that holds three frame-and-button pairs,
 * two text views and an included footer layout. bind looks up the children in a fixed order and
 * delegates the included view to FooterBinding.bind. Only then does it cast the root and return
 * the binding. Any absent child stops the method with a NullPointerException naming its resource
 * id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownActionsBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  /**
   * topFrame and topButton come from change_payment_method_fl and change_payment_method_iv.
   */
  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageButton topButton;

  /**
   * bottomFrame and bottomButton come from edit_order_fl and edit_order_iv.
   */
  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageButton bottomButton;

  /**
   * titleText is filled from money_not_enough_subtitle_tv and subtitleText from
   * money_not_enough_title_tv.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * footerFrame and footerButton come from repeat_payment_fl and repeat_payment_iv.
   */
  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ImageButton footerButton;

  /**
   * Binding for the view under slide_down_arrow_include, produced by FooterBinding.bind.
   */
  @NonNull
  public final FooterBinding panelBinding;

  private SlideDownActionsBinding(@NonNull NewSlideDownView rootView,
      @NonNull FrameLayout topFrame, @NonNull ImageButton topButton,
      @NonNull FrameLayout bottomFrame, @NonNull ImageButton bottomButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull FrameLayout footerFrame, @NonNull ImageButton footerButton,
      @NonNull FooterBinding panelBinding) {
    this.rootView = rootView;
    this.topFrame = topFrame;
    this.topButton = topButton;
    this.bottomFrame = bottomFrame;
    this.bottomButton = bottomButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerFrame = footerFrame;
    this.footerButton = footerButton;
    this.panelBinding = panelBinding;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine lookups run in order, with each frame found before its button. For example, if
    // edit_order_fl is missing, id holds that id and neither edit_order_iv nor any later child is
    // searched.
    missingId: {
      id = R.id.change_payment_method_fl;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.change_payment_method_iv;
      ImageButton topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.edit_order_fl;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.edit_order_iv;
      ImageButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.money_not_enough_subtitle_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.money_not_enough_title_tv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.repeat_payment_fl;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.repeat_payment_iv;
      ImageButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // The include is looked up last, so FooterBinding.bind never runs unless the eight earlier
      // children were found.
      id = R.id.slide_down_arrow_include;
      View panelBinding = ViewBindings.findChildViewById(rootView, id);
      if (panelBinding == null) {
        break missingId;
      }
      FooterBinding binding_panelBinding = FooterBinding.bind(panelBinding);

      // The cast follows all lookups and the footer binding; a root of another class throws
      // ClassCastException here.
      return new SlideDownActionsBinding((NewSlideDownView) rootView, topFrame, topButton,
          bottomFrame, bottomButton, titleText, subtitleText, footerFrame, footerButton,
          binding_panelBinding);
    }
    // Reached only through a break, so id is the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
