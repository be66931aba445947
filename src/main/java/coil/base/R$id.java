package coil.base;

public final class R$id {
    public static final int coil_request_manager = 2131362436;

    /**
     * Private constructor keeps this constants holder from being instantiated.
     */
    private R$id() {
    }
}
