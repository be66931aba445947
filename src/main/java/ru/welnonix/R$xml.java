package ru.welnonix;

/**
 * Resource IDs for XML files. Code compares them by value, so keep them unchanged.
 */
public final class R$xml {
    public static final int backup_rules = 0x7f160001;
    public static final int data_extraction_rules = 0x7f160002;
    public static final int file_paths = 0x7f160003;
    public static final int fragment_onboarding_scene = 0x7f160004;
    public static final int keep_appmetrica_resources = 0x7f160007;
    public static final int network_security_config = 0x7f160009;

    private R$xml() {
    }
}
