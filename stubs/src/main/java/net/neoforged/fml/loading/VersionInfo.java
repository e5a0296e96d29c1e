// Stand-in for FML's VersionInfo: the versions the game was launched with.
package net.neoforged.fml.loading;

public record VersionInfo(String mcVersion) {
}
