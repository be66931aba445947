/*
 * Defines the fixed set of backend targets as singleton objects, each holding a base URL, a short
 * name and an optional extra header pair. availableTypes lists them for selection, and getBy turns
 * a stored name back into an object, falling back to ProdType.
 */
package ru.welnonix.data.network.config

/**
 * Содержит информацию о типах серверов.
 */
sealed class ServerType(val url: String, val name: String, val headerName: String? = null, val headerValue: String? = null) {

    /**
     * The system property is read once, when this object is first initialized. Without the
     * property, the URL is the loopback default on port 9999.
     */
    object LocalAutoType : ServerType(
        System.getProperty(LOCAL_URL_PROPERTY) ?: "http://127.0.0.1:9999",
        "auto"
    )

    object ProdType : ServerType(
        "https://orderapp.restaurant.example",
        "prod"
    )

    object DevType : ServerType(
        "https://orderapp-dev.restaurant.example",
        "dev"
    )

    object Dev1Type : ServerType(
        "https://orderapp-dev1.restaurant.example",
        "dev1"
    )

    object Dev2Type : ServerType(
        "https://orderapp-dev2.restaurant.example",
        "dev2"
    )

    object Dev3Type : ServerType(
        "https://orderapp-dev3.restaurant.example",
        "dev3"
    )

    object Dev4Type : ServerType(
        "https://orderapp-dev4.restaurant.example",
        "dev4"
    )

    object Dev5Type : ServerType(
        "https://orderapp-dev5.restaurant.example",
        "dev5"
    )

    object Dev6Type : ServerType(
        "https://orderapp-dev6.restaurant.example",
        "dev6"
    )

    object Dev7Type : ServerType(
        "https://orderapp-dev7.restaurant.example",
        "dev7"
    )

    object Dev8Type : ServerType(
        "https://orderapp-dev8.restaurant.example",
        "dev8"
    )

    object Dev9Type : ServerType(
        "https://orderapp-dev9.restaurant.example",
        "dev9"
    )

    object Dev10Type : ServerType(
        "https://orderapp-dev10.restaurant.example",
        "dev10"
    )

    object StageType : ServerType(
        "https://orderapp-stage.restaurant.example",
        "stage"
    )

    object Int2Type : ServerType(
        "https://orderapp-int-2.restaurant.example",
        "int2"
    )

    /**
     * Uses the same URL as ProdType, so only its name and the header pair set it apart.
     */
    object PreprodType : ServerType(
        "https://orderapp.restaurant.example",
        "preprod",
        headerName = "x-burgerking-preprod",
        headerValue = "1"
    )

    object MockType : ServerType(
        "https://orderapp-mock-dev.restaurant.example:8887",
        "mock"
    )

    companion object {

        /**
         * System property with the base URL of a local server; when set, LocalAutoType points at it.
         */
        const val LOCAL_URL_PROPERTY = "welnonix.server.url"

        /**
         * Builds a new 16-item list on each call and leaves out LocalAutoType. The order differs
         * from the declaration order, with Int2Type placed before StageType.
         */
        fun availableTypes(): List<ServerType> = listOf(
            ProdType,
            DevType,
            Dev1Type,
            Dev2Type,
            Dev3Type,
            Dev4Type,
            Dev5Type,
            Dev6Type,
            Dev7Type,
            Dev8Type,
            Dev9Type,
            Dev10Type,
            Int2Type,
            StageType,
            PreprodType,
            MockType
        )

        /**
         * Does a linear, case-sensitive match on name. getBy("auto") or any unknown name returns
         * ProdType.
         */
        fun getBy(serverName: String): ServerType = availableTypes().find { it.name == serverName } ?: ProdType
    }
}
