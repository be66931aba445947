package callbacks;

public interface CartPayment {

    /**
     * Receives the error bitmask of a cart or order check and turns it into the promocode status.
     */
    void onPaymentError(int errorBitmask);

}
