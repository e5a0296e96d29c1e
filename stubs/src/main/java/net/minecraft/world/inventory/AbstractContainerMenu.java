// Stand-in for Minecraft's AbstractContainerMenu: its type and container id.
package net.minecraft.world.inventory;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private final @Nullable MenuType<?> menuType;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return this.menuType;
    }
}
