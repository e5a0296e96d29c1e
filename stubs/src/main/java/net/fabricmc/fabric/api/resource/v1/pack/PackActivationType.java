// Stand-in for Fabric API's PackActivationType: whether a built-in pack starts enabled and may be disabled.
package net.fabricmc.fabric.api.resource.v1.pack;

public enum PackActivationType {
    NORMAL,
    DEFAULT_ENABLED,
    ALWAYS_ENABLED
}
