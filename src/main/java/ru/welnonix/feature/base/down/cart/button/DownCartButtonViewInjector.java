/*
 * Entry point installed in the Hilt ViewComponent; BaseDownCartButtonView casts its generated
 * component to this type to inject a DownCartButtonView.
 */
package ru.welnonix.feature.base.down.cart.button;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ViewComponent.class})
public interface DownCartButtonViewInjector {
  void injectDownCartButtonView(DownCartButtonView view);
}
