/*
 * Finds the error title and description text views of a GameErrorActivity in the source view and
 * stores them in the activity's fields. unbind clears both fields and the target, so calling it a
 * second time throws IllegalStateException.
 */
package ru.welnonix.game_kingo_v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class GameErrorActivity_ViewBinding implements Unbinder {
  private GameErrorActivity target;

  @UiThread
  public GameErrorActivity_ViewBinding(GameErrorActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, and names the field in the error
    // message.
    target.errorTitleView = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitleView'", TextView.class);
    target.errorDescriptionView = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'errorDescriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    GameErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTitleView = null;
    target.errorDescriptionView = null;
  }
}
