/*
 * Supplies a popup signal from the lifecycle popup displayer on request.
 */
package app.payment.signal;

import app.lifecycle2.PopupDisplayer;

public interface SignalProvider {
  public abstract PopupDisplayer.PopupSignal getSignal();
}
