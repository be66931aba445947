/*
 * Collects ten required views of a cart screen rooted at a ConstraintLayout into public final
 * fields: an action button, a toolbar, title, subtitle and total texts, an empty-state image, a
 * progress view, a list and two containers. bind looks each one up by id in a fixed order and
 * stops at the first one it cannot find, so no binding is built unless every view is present. The
 * single id variable carries the id of the failed lookup to the error path after the labeled
 * block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.loading.TransparentProgressView;
import ru.welnonix.feature.base.toolbar.AppToolbarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartScreenBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ButtonView button;

  public final LinearLayout linearContent;

  public final AppToolbarView toolbar;

  public final MaterialTextView subtitleText;

  public final ImageView emptyImage;

  public final MaterialTextView totalText;

  public final TransparentProgressView progressView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView itemsList;

  public final MaterialTextView titleText;

  /**
   * The parameter order differs from the field declaration order (titleText is fourth here,
   * toolbar last), so the call in bind has to follow this signature, not the field list.
   */
  private CartScreenBinding2(ConstraintLayout rootView, ButtonView button,
      LinearLayout linearContent, MaterialTextView titleText,
      MaterialTextView subtitleText, ImageView emptyImage,
      MaterialTextView totalText, TransparentProgressView progressView,
      ConstraintLayout contentLayout, RecyclerView itemsList,
      AppToolbarView toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.linearContent = linearContent;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.emptyImage = emptyImage;
    this.totalText = totalText;
    this.progressView = progressView;
    this.contentLayout = contentLayout;
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is button, linearContent, titleText, subtitleText, emptyImage, totalText,
   * progressView, contentLayout, itemsList, toolbar; if both emptyImage and toolbar were absent,
   * the exception would name only emptyImage, because the block is left at the first null.
   */
  public static CartScreenBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.totalText;
      MaterialTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.progressView;
      TransparentProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CartScreenBinding2((ConstraintLayout) rootView, button, linearContent, titleText,
          subtitleText, emptyImage, totalText, progressView, contentLayout, itemsList, toolbar);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
