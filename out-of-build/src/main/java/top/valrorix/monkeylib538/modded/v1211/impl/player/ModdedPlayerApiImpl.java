/*
 * Answers operator and host questions about a player by passing the player's method_7334 result to
 * the player manager or to the server; neither method keeps state.
 */
package top.valrorix.monkeylib538.modded.v1211.impl.player;

import net.minecraft.class_1657;
import net.minecraft.class_3324;
import net.minecraft.server.MinecraftServer;

import top.valrorix.monkeylib538.modded.api.player.ModdedPlayerApi;

/**
 * Implements {@link ModdedPlayerApi}.
 */
public final class ModdedPlayerApiImpl implements ModdedPlayerApi {

	@Override
	public boolean isPlayerOpImpl(class_3324 playerManager, class_1657 player) {
		return playerManager.method_14569(player.method_7334());
	}

	@Override
	public boolean isPlayerHostImpl(MinecraftServer server, class_1657 player) {
		return server.method_19466(player.method_7334());
	}
}
