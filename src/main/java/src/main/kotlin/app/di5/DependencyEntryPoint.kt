package app.di5

import app.navigation.ActivityProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import l3.a_2

/**
 * Hilt entry point for getting ActivityProvider where constructor injection is not available.
 */
@EntryPoint
@InstallIn(a_2::class)
interface DependencyEntryPoint {
    fun getSessionCache(): ActivityProvider
}
