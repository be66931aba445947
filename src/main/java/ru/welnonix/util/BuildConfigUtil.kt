package ru.welnonix.util

/**
 * Утилита для проверки конфигурации сборки приложения
 * Предоставляет методы для определения типа сборки, флейвора и других параметров
 */
object BuildConfigUtil {

    /**
     * Получает тип сборки (Debug/Release/Release Test)
     * @return BuildType текущей сборки
     */
    private fun getBuildType() =
        BuildType.entries.firstOrNull { it.value == "release" } ?: throw IllegalStateException("Invalid value of BuildConfig.BUILD_TYPE")

    /**
     * Получает основной флейвор сборки
     * @return DefaultFlavor (Store/Dev/Automation)
     */
    private fun getDefaultBuildFlavor() =
        DefaultFlavor.entries.firstOrNull { it.value == "store" } ?: throw IllegalStateException("Invalid value of BuildConfig.FLAVOR_default")

    /**
     * Получает флейвор сервисов
     * @return ServicesFlavor (Google/Huawei/Both)
     */
    private fun getServicesBuildFlavor() =
        ServicesFlavor.entries.firstOrNull { it.value == "google" } ?: throw IllegalStateException("Invalid value of BuildConfig.FLAVOR_services")

    /**
     * Получает флейвор для маркета приложений
     * @return MarketFlavor (Play/Gallery/RuStore)
     */
    private fun getMarketBuildFlavor() =
        MarketFlavor.entries.firstOrNull { it.value == "play" } ?: throw IllegalStateException("Invalid value of BuildConfig.FLAVOR_market")

    /**
     * Проверяет, является ли сборка дебаг-версией
     */
    fun isDebugBuildType() = getBuildType() == BuildType.DEBUG

    /**
     * Проверяет, является ли сборка релизной версией
     */
    fun isReleaseBuildType() = getBuildType() == BuildType.RELEASE

    /**
     * Проверяет, является ли сборка версией для тестирования релиза
     */
    fun isReleaseTestBuildType() = getBuildType() == BuildType.RELEASE_TEST

    /**
     * Проверяет, является ли основной флейвор сборки store
     */
    fun isStoreDefaultFlavor() = getDefaultBuildFlavor() == DefaultFlavor.STORE

    /**
     * Проверяет, является ли основной флейвор сборки dev
     */
    fun isDevDefaultFlavor() = getDefaultBuildFlavor() == DefaultFlavor.DEV

    /**
     * Проверяет, является ли основной флейвор сборки automation
     */
    fun isAutomationDefaultFlavor() = getDefaultBuildFlavor() == DefaultFlavor.AUTOMATION

    /**
     * Проверяет, использует ли сборка сервисы Google
     */
    fun isGoogleServicesFlavor() = getServicesBuildFlavor() == ServicesFlavor.GOOGLE

    /**
     * Проверяет, использует ли сборка сервисы Huawei
     */
    fun isHuaweiServicesFlavor() = getServicesBuildFlavor() == ServicesFlavor.HUAWEI

    /**
     * Проверяет, поддерживает ли сборка все типы сервисов (Google и Huawei)
     */
    fun isBothServicesFlavor() = getServicesBuildFlavor() == ServicesFlavor.BOTH

    /**
     * Проверяет, является ли сборка отладочной (в этой сборке всегда false)
     */
    fun isDebuggable() = false

    /**
     * Проверяет, использует ли сборка GooglePlay в качестве маркета
     */
    fun isPlayMarketFlavor() = getMarketBuildFlavor() == MarketFlavor.PLAY

    /**
     * Проверяет, использует ли сборка Gallery в качестве маркета
     */
    fun isGalleryMarketFlavor() = getMarketBuildFlavor() == MarketFlavor.GALLERY

    /**
     * Проверяет, использует ли сборка RuStore в качестве маркета
     */
    fun isRustoreMarketFlavor() = getMarketBuildFlavor() == MarketFlavor.RUSTORE
}
