package ru.welnonix.util

import android.content.Context

private val DATABASE_FILE_SUFFIXES = listOf("", "-journal", "-wal", "-shm")

/**
 * Renames the database file [oldName], with its journal files, to [newName], so Room opens the data
 * kept under the old name. Nothing happens when there is no old file or a file [newName] exists
 * already.
 */
fun migrateLegacyDatabase(context: Context, oldName: String, newName: String) {
    val oldFile = context.getDatabasePath(oldName)
    val newFile = context.getDatabasePath(newName)
    if (!oldFile.exists() || newFile.exists()) return
    DATABASE_FILE_SUFFIXES.forEach { suffix ->
        val oldPart = context.getDatabasePath(oldName + suffix)
        if (oldPart.exists()) {
            oldPart.renameTo(context.getDatabasePath(newName + suffix))
        }
    }
}

/**
 * Deletes the database [name] with its journal files, if it is there.
 */
fun deleteLegacyDatabase(context: Context, name: String) {
    if (context.getDatabasePath(name).exists()) {
        context.deleteDatabase(name)
    }
}
