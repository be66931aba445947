/*
 * Binds a winner row's holder to its views: the constructor finds the icon and title views in the
 * source view and stores them in the holder's fields, and unbind clears them again.
 */
package ru.welnonix.game_kingo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class GameWinnersAdapter$GameWinnerItemViewHolder_ViewBinding implements Unbinder {
  private GameWinnersAdapter.GameWinnerItemViewHolder target;

  @UiThread
  public GameWinnersAdapter$GameWinnerItemViewHolder_ViewBinding(
      GameWinnersAdapter.GameWinnerItemViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWinnersAdapter.GameWinnerItemViewHolder target = this.target;
    // Nulling the target before clearing the fields makes a second unbind throw here instead of
    // writing to a holder that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
