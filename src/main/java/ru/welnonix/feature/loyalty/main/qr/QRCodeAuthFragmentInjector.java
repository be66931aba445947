package ru.welnonix.feature.loyalty.main.qr;

public abstract class QRCodeAuthFragmentInjector {
    /**
     * Assigns the field directly, so presenterProvider must stay visible to this package.
     */
    public static void injectPresenterProvider(QRCodeAuthFragment qRCodeAuthFragment, M3.a_2 presenterProvider) {
        qRCodeAuthFragment.presenterProvider = presenterProvider;
    }
}
