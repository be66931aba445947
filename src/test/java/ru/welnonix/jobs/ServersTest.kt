/*
 * Starts the splash screen and checks that its dish names reach the app's local database. They are
 * compared with the names in the backend's data file, and the dishes endpoint must have been
 * called. dishNames opens the database file read-only and returns an empty list on a missing file
 * or a SQL error. That lets the wait keep retrying until rows appear.
 */
package ru.welnonix.jobs

import android.database.sqlite.SQLiteDatabase
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer
import stubs.backend.BackendStore

/** The splash loads the menu through the app's own Retrofit client from the backend stand-in, which answers from its data file. */
@RunWith(RobolectricTestRunner::class)
class ServersTest {

    @Test
    fun splashLoadsTheMenuFromTheStandInsDataFile() {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val shipped = JsonParser.parseReader(java.io.File(BackendStore.DATA_FILE).reader())
            .asJsonObject.getAsJsonArray("dishes").map { it.asJsonObject["name"].asString }.toSortedSet()

        val stored = sortedSetOf<String>()
        // stored is cleared on each try, so it holds only the latest read.
        JobSupport.idleUntil(15000) {
            stored.clear()
            stored += dishNames()
            stored.isNotEmpty()
        }

        assertTrue(BackendServer.current().callCount("/api/v3/menu/dishes") > 0)
        // Both sides are sorted sets, so order and duplicate names do not count.
        assertEquals(shipped, stored)
    }

    private fun dishNames(): List<String> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("bk_menu_database")
        // Empty until the database file exists.
        if (!file.exists()) return emptyList()
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        return try {
            db.rawQuery("SELECT name FROM dish", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        } catch (e: android.database.sqlite.SQLiteException) {
            emptyList()
        } finally {
            // The database is closed whether the query succeeded or failed.
            db.close()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = JobSupport.startServers()
    }
}
