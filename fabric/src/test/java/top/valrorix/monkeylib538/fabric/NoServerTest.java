/*
 * With no server started, ServerProvider gives null, message sending returns without calling the
 * formatter or the filter (either would fail the test), and a packet send with no target throws
 * NullPointerException.
 */
package top.valrorix.monkeylib538.fabric;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.common.api.network.PacketSendingApi;
import top.valrorix.monkeylib538.common.api.text.MessageSendingApi;
import top.valrorix.monkeylib538.modded.api.server.ServerProvider;

// Before any server starts (a JVM of its own).
class NoServerTest {
	@Test
	void withoutServer() {
		Host.start();
		assertNull(ServerProvider.getServer());
		MessageSendingApi.sendMessagesToServerPlayers(List.of("x"), (message, player) -> fail(), player -> fail());
		assertThrows(NullPointerException.class, () -> PacketSendingApi.ServerPlayApi.INSTANCE.send((CustomPacketPayload) () -> null));
	}
}
