package route

/**
 * A screen that names its place in navigation: the key of its route and the item the route
 * shows.
 */
interface RouteKeyOwner {

    fun getRouteKey(): Any

    fun getRouteItem(): Any
}
