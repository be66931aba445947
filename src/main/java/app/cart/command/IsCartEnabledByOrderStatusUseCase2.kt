package app.cart.command

/**
 * False while the user has as many active orders as the app allows and none of them has finished,
 * so no new order can be started.
 */
interface IsCartEnabledByOrderStatusUseCase2 {
    operator fun invoke(): Boolean
}
