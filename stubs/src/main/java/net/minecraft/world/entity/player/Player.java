// Stand-in for Minecraft's Player: an entity with a name.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(this.name);
    }
}
