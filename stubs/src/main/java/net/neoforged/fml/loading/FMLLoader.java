// Stand-in for FML's FMLLoader: the version info the launcher gave.
package net.neoforged.fml.loading;

public final class FMLLoader {
    private static VersionInfo versionInfo = new VersionInfo("");

    private FMLLoader() {
    }

    public static VersionInfo versionInfo() {
        return versionInfo;
    }

    public static void setVersionInfo(VersionInfo info) {
        versionInfo = info;
    }
}
