/*
 * Binds a ConstraintLayout screen built around a recycler list, together with an image, an action
 * button, an overlay view, a progress view, a text view and two FrameLayout containers. bind
 * resolves eight ids in a fixed order and builds the binding once all of them exist. Otherwise it
 * throws a NullPointerException with the resource name of the first missing id. The fields are
 * public and final and are set only in the private constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.loading.TransparentProgressView;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final View overlay;

  @NonNull
  public final TransparentProgressView progress;

  private RecyclerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView button,
      @NonNull FrameLayout emptyContainer, @NonNull FrameLayout errorContainer,
      @NonNull ImageView image, @NonNull RecyclerView list, @NonNull MaterialTextView message,
      @NonNull View overlay, @NonNull TransparentProgressView progress) {
    this.rootView = rootView;
    this.button = button;
    this.emptyContainer = emptyContainer;
    this.errorContainer = errorContainer;
    this.image = image;
    this.list = list;
    this.message = message;
    this.overlay = overlay;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.addresses_rv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.choose_address_btn;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.choose_address_clickable_view;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.choose_address_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.loader_indicator;
      TransparentProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order. Swapping the
      // two FrameLayout arguments would still compile, so edits here must keep each argument in
      // its position.
      return new RecyclerScreenBinding((ConstraintLayout) rootView, button, emptyContainer,
          errorContainer, image, list, message, overlay, progress);
    }
    // getResourceName can itself throw Resources.NotFoundException if the root's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
