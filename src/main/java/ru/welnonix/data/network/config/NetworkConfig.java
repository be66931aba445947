/*
 * Holds one shared instance, a server type that the static initializer sets to the production
 * value and that has no setter, and a fixed pool size of 8.
 */
package ru.welnonix.data.network.config;

public final class NetworkConfig {
    public static final NetworkConfig INSTANCE;

    static {
        NetworkConfig instance = new NetworkConfig();
        INSTANCE = instance;
        serverType = ServerType.ProdType.INSTANCE;
    }

    private static ServerType serverType;
    public static final int POOL_SIZE = 8;

    private NetworkConfig() {}

    public static final ServerType getServerType() {
        return serverType;
    }
}
