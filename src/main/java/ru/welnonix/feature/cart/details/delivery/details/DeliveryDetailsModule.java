/*
 * Empty final class that implements ViewState and holds no state or behaviour.
 */
package ru.welnonix.feature.cart.details.delivery.details;

import state.ViewState;

public final class DeliveryDetailsModule implements ViewState {
}
