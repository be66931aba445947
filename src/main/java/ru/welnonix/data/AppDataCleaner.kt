/*
 * Wipes the app's private storage by treating the parent of the cache directory as the data root
 * and deleting every entry there except "lib". deleteDir removes a tree depth-first and gives up
 * at the first child that cannot be deleted.
 */
package ru.welnonix.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

// TODO Нет хендлеров для ошибок.
@Singleton
class AppDataCleaner @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            // A directory that cannot be listed counts as a failure and is left in place.
            val children: Array<String> = dir.list() ?: return false

            for (child: String in children) {
                val success: Boolean = deleteDir(File(dir, child))
                if (!success) {
                    return false
                }
            }
        }

        // A plain file skips the loop and is deleted directly; a null argument yields false.
        return dir?.delete() ?: false
    }

    fun clearApplicationData() {
        val cache: File = context.cacheDir
        // A null parent leaves appDir null, and then nothing is deleted.
        val appDir: File? = cache.parent?.let(::File)

        appDir?.let {
            if (it.exists()) {
                it.list()?.forEach { s: String ->
                    if (s != "lib") {
                        // Each top-level entry is deleted on its own, so a failure inside one does
                        // not stop the loop over the others.
                        deleteDir(File(it, s))
                    }
                }
            }
        }
    }
}
