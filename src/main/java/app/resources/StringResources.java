/*
 * Looks up strings, string arrays and formatted strings by integer id.
 */
package app.resources;

public interface StringResources {
    String[] getStringArray(int id);

    String getFormattedString(int id, Object... args);

    String getString(int id);
}
