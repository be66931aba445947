/*
 * Persisted cart state: saveCartDataToPref writes all cart fields in one call, individual getters
 * read them back, and payment method data can also be written alone through
 * savePaymentMethodDataToPref.
 */
package app.cart.storage;

public interface CartPrefs {

    long getCartChangedTimeStamp();

    void clear();

    String getCartItems();

    int getCartSaveHours();

    void setCartSaveHours(int hours);

    int getCompletedStepsCount();

    String getDeferredTimeStr();

    String getDeliveryComment();

    int getPickupType();

    int getCookingTimeSelectedState();
    String getTakeOutOption();

    String getSberSbasiboState();

    String getPaymentMethodDto();

    String getPromocode();

    void savePaymentMethodDataToPref(String asJson);

    /**
     * Every argument is a plain string or int, so callers turn items, payment card and options
     * into text or numbers before saving.
     */
    void saveCartDataToPref(
            String cartItemsStr,
            String deferredOrderTimeStr,
            int completedStepsCount,
            String deliveryComment,
            int pickupState,
            int cookingTimeSelectedState,
            String takeOutOption,
            String sberState,
            String cardDtoJson,
            String promocode
    );
}
