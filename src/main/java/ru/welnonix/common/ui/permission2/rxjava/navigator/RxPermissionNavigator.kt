package ru.welnonix.common.ui.permission2.rxjava.navigator

import io.reactivex.Single
import io.reactivex.Completable
import lifecycle.ActivityLifecycleListener
import app.cache.policy.CachePolicy

/**
 * Реактивный навигатор для запроса разрешения и показа rationale информации
 */
interface RxPermissionNavigator : ActivityLifecycleListener {
    /**
     * Запрос разрешения
     */
    fun requestPermission(policy: CachePolicy): Single<Boolean>

    /**
     * Вывод регулярного rationale
     */
    fun showRegularRationale(policy: CachePolicy):  Completable

    /**
     * Вывод rationale для перехода в настройки
     */
    fun showSettingsRationale(policy: CachePolicy): Completable
}
