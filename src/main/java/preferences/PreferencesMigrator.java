/*
 * Migrates keys between old and new SharedPreferences files, removes keys or files, and checks
 * whether a file exists.
 */
package preferences;

import android.content.SharedPreferences;

public interface PreferencesMigrator {
    void migrateKeys(SharedPreferences newPrefs, SharedPreferences oldPrefs, String oldFileName, String newFileName);
    boolean remove(String fileName);
    void removeKeysFrom(SharedPreferences prefs, String[] keys);
    boolean isExists(String fileName);
}
