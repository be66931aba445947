package app.order;

import org.jetbrains.annotations.NotNull;

public enum OrderAction {
  SELECT,
  PAY,
  EDIT,
  UNKNOWN;

  /**
   * Built once from values() at class load; getEntries always returns this same instance.
   */
  private static final Q3.a_2 $ENTRIES = Q3.b_2.a(values());

  @NotNull
  public static Q3.a_2 getEntries() {
    return $ENTRIES;
  }
}
