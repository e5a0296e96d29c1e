// Stand-in for Fabric Loader's EnvType: the side the game runs on.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
