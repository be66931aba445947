package ru.welnonix.state_machine.ui.view_interface;

/**
 * The error overlay of the constructor; a tap on it hides it.
 */
public interface ICouponConstructorErrorView {

    void setMessage(String message);
}
