/*
 * Sets a QRCodeAuthFragment's presenterProvider field from the given provider during member
 * injection.
 */
package ru.welnonix.feature.loyalty.main.qr;

public abstract class QRCodeAuthFragmentInjector {
    public static void injectPresenterProvider(QRCodeAuthFragment qRCodeAuthFragment, javax.inject.Provider presenterProvider) {
        qRCodeAuthFragment.presenterProvider = presenterProvider;
    }
}
