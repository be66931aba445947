package app.permission;

import org.jetbrains.annotations.NotNull;

public enum PermissionResult {
  GRANTED,
  DENIED,
  DENIED_FOREVER_OR_ONE_TIME_PERMISSION,
  NOT_REQUESTED,
  GRANTED_ONCE;

  /**
   * Built once from values() at class load; getEntries always returns this same instance.
   */
  private static final Q3.a_2 $ENTRIES = Q3.b_2.a(values());

  @NotNull
  public static Q3.a_2 getEntries() {
    return $ENTRIES;
  }
}
