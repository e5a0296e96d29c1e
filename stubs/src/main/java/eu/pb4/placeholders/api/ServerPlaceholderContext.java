// Stand-in for Placeholder API's ServerPlaceholderContext: the player or command source placeholders are resolved for.
package eu.pb4.placeholders.api;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public record ServerPlaceholderContext(@Nullable Player player) {
    public static ServerPlaceholderContext of(Player player) {
        return new ServerPlaceholderContext(player);
    }

    public static ServerPlaceholderContext of(CommandSourceStack source) {
        return new ServerPlaceholderContext(source.getPlayer());
    }
}
