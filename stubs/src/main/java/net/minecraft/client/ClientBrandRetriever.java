// Stand-in for Minecraft's ClientBrandRetriever: the brand the client reports, as its loader sets it.
package net.minecraft.client;

public final class ClientBrandRetriever {
    private static String clientModName = "vanilla";

    private ClientBrandRetriever() {
    }

    public static String getClientModName() {
        return clientModName;
    }

    public static void setClientModName(String name) {
        clientModName = name;
    }
}
