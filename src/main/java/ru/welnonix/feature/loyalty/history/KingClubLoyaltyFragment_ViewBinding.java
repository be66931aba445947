package ru.welnonix.feature.loyalty.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

/**
 * Binding for the fragment's main balance label. It keeps the fragment only until unbind so the
 * view reference can be cleared.
 */
public final class KingClubLoyaltyFragment_ViewBinding implements Unbinder {
  private KingClubLoyaltyFragment target;

  @UiThread
  public KingClubLoyaltyFragment_ViewBinding(KingClubLoyaltyFragment target, View source) {
    this.target = target;

    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.mainBalanceTv, "field 'balanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    KingClubLoyaltyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTv = null;
  }
}
