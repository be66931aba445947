/*
 * Wires four required views of the avatar layout to click handlers on the activity. Each view gets
 * a debouncing listener that forwards the click to its matching target method. Each view is also
 * kept in a field so that unbind can detach its listener later. Unbind may run only once per
 * binding.
 */
package ru.welnonix.ui.activity.profile;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class EditAvatarActivity_ViewBinding implements Unbinder {
  private EditAvatarActivity target;

  /**
   * Held only so unbind can remove the listener; the other three view fields follow the same rule.
   */
  private View makePhotoView;

  private View loadFromGalleryView;

  private View deleteAvatarView;

  private View outOfDialogView;

  @UiThread
  public EditAvatarActivity_ViewBinding(final EditAvatarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.editAvatarMakePhoto, "method 'onMakePhotoClick'");
    makePhotoView = view;
    // DebouncingOnClickListener drops a click that follows too closely after one it has just
    // handled, so a double tap does not call onMakePhotoClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMakePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editAvatarLoadFromGallery, "method 'onLoadFromGalleryClick'");
    loadFromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoadFromGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editAvatarDelete, "method 'onDeleteAvatarClick'");
    deleteAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editAvatarOutOfDialog, "method 'onOutOfDialogClick'");
    outOfDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOutOfDialogClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener matters because each anonymous listener captures the activity, so a
    // view still holding one would keep the activity reachable.
    makePhotoView.setOnClickListener(null);
    makePhotoView = null;
    loadFromGalleryView.setOnClickListener(null);
    loadFromGalleryView = null;
    deleteAvatarView.setOnClickListener(null);
    deleteAvatarView = null;
    outOfDialogView.setOnClickListener(null);
    outOfDialogView = null;
  }
}
