// Stand-in for Fabric API's ServerPlayerEvents: a player joining or leaving the server.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, callbacks -> player -> {
        for (Join callback : callbacks) {
            callback.onJoin(player);
        }
    });
    public static final Event<Leave> LEAVE = EventFactory.createArrayBacked(Leave.class, callbacks -> player -> {
        for (Leave callback : callbacks) {
            callback.onLeave(player);
        }
    });

    private ServerPlayerEvents() {
    }

    @FunctionalInterface
    public interface Join {
        void onJoin(ServerPlayer player);
    }

    @FunctionalInterface
    public interface Leave {
        void onLeave(ServerPlayer player);
    }
}
