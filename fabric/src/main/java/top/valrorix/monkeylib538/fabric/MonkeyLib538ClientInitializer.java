/*
 * Forwards Fabric client callbacks into the library's own client events once the client
 * initializes. Client tick start and end pass the client on, while joining or leaving a play
 * connection fires JOIN or LEAVE.
 */
package top.valrorix.monkeylib538.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import top.valrorix.monkeylib538.modded.api.client.player.ClientPlayerEvents;
import top.valrorix.monkeylib538.modded.api.lifecycle.tick.ClientTickEvents;

public final class MonkeyLib538ClientInitializer implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.START_CLIENT_TICK.register(client -> ClientTickEvents.CLIENT_TICK_START.getInvoker().onClientTickStart(client));
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> ClientTickEvents.CLIENT_TICK_END.getInvoker().onClientTickEnd(client));

        // Fabric's handler, sender and client are dropped here, so JOIN and LEAVE listeners are
        // called with no arguments.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> ClientPlayerEvents.JOIN.getInvoker().join());
        ClientPlayConnectionEvents.DISCONNECT.register((listener, client) -> ClientPlayerEvents.LEAVE.getInvoker().leave());
    }
}
