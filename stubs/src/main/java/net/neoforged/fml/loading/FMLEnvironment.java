// Stand-in for FML's FMLEnvironment: the side and whether this is a production launch, as the launcher set them.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    public static boolean production = true;

    private FMLEnvironment() {
    }
}
