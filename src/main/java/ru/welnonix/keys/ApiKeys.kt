package ru.welnonix.keys

/**
 * Keys of the analytics, maps and partner services the app talks to. These are local settings:
 * a build for a real environment puts its own keys here.
 */
object ApiKeys {

    object ApiKeyStrings {
        /** Token sent as `x-burgerking-recsys-token` to the recommendation service. */
        const val SECRET2 = "local-recsys-token"

        /** Trisigma A/B service token for every server type other than production. */
        const val secret4 = "local-trisigma-test-token"

        /** Trisigma A/B service token for the production server. */
        const val secret5 = "local-trisigma-prod-token"

        /** Yandex MapKit API key. */
        const val secret7 = "local-mapkit-key"

        /** Yandex geocoder HTTP API key of the presenter-based address screens. */
        const val geocoderKey = "local-geocoder-key"

        /** AppMetrica API key of release builds. */
        const val secret8 = "00000000-0000-0000-0000-000000000000"

        /** AppMetrica API key of debuggable builds. */
        const val secret9 = "00000000-0000-0000-0000-000000000000"
    }

    object AppsFlyer {
        const val devKey = "local-appsflyer-dev-key"
    }
}
