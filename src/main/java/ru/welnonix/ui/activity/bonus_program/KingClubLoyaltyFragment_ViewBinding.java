/*
 * Binds the fragment's balanceTv field to the required TextView with id balance_tv in the given
 * view tree, failing at bind time if that view is missing, and nulls the field again on unbind.
 */
package ru.welnonix.ui.activity.bonus_program;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class KingClubLoyaltyFragment_ViewBinding implements Unbinder {
  private KingClubLoyaltyFragment target;

  @UiThread
  public KingClubLoyaltyFragment_ViewBinding(KingClubLoyaltyFragment target, View source) {
    this.target = target;

    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KingClubLoyaltyFragment target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTv = null;
  }
}
