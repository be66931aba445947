/*
 * Keeps one eagerly created instance whose init pulls an IConfiguration from the app's injection
 * component; callers reach it only through the static get().
 */
package ru.welnonix.model.configuration.configuration_impl

import javax.inject.Inject

import ru.welnonix.App
import ru.welnonix.model.configuration.configuration_interface.IConfiguration

class BurgerConf private constructor() {

    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var configuration: IConfiguration

    companion object {
        private val INSTANCE = BurgerConf()

        @JvmStatic
        fun get(): IConfiguration {
            return INSTANCE.configuration
        }
    }
}
