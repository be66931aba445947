package ru.welnonix.util

/**
 * Build types, by the value of BuildConfig.BUILD_TYPE.
 */
enum class BuildType(val value: String) {
    DEBUG("debug"),
    RELEASE("release"),
    RELEASE_TEST("releaseTest"),
}
