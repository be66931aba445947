/*
 * Empty ViewState type that ServicesFeeViewModel uses as its state hub's initial state.
 */
package ru.welnonix.feature.cartV2.services_fee;

import state.ViewState;

public final class ServicesFeeStateFactory implements ViewState {
}
