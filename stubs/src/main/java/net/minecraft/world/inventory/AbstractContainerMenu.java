// Stand-in for Minecraft's AbstractContainerMenu: its container id.
package net.minecraft.world.inventory;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }
}
