/*
 * Stores the how-to-play button and the privacy-policy text view of MainGameActivity in its
 * gameButton and termsTextView fields; unbind nulls both, and a repeated call throws
 * IllegalStateException.
 */
package ru.welnonix.game_kingo_v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class MainGameActivity_ViewBinding implements Unbinder {
  private MainGameActivity target;

  @UiThread
  public MainGameActivity_ViewBinding(MainGameActivity target, View source) {
    this.target = target;

    // gameButton is taken as a plain View with no type check, whereas termsTextView must be a
    // TextView.
    target.gameButton = Utils.findRequiredView(source, R.id.gameHowToPlayBtn, "field 'gameButton'");
    target.termsTextView = Utils.findRequiredViewAsType(source, R.id.gamePrivacyPolicy, "field 'termsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameButton = null;
    target.termsTextView = null;
  }
}
