/*
 * Lists five outcomes of a permission request, including not-requested and one-time grants, with a
 * cached Kotlin entries list built from values().
 */
package app.permission;

import org.jetbrains.annotations.NotNull;

public enum PermissionResult {
  GRANTED,
  DENIED,
  DENIED_FOREVER_OR_ONE_TIME_PERMISSION,
  NOT_REQUESTED,
  GRANTED_ONCE;

  private static final kotlin.enums.EnumEntries<PermissionResult> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

  @NotNull
  public static kotlin.enums.EnumEntries<PermissionResult> getEntries() {
    return $ENTRIES;
  }
}
