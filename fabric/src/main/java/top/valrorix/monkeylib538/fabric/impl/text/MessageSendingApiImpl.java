/*
 * Sends system chat messages to server players, either right away to the players currently online
 * or to each player as they join. Both paths skip players that fail the predicate. Each message is
 * turned into a Component separately per player, so the text can differ from one recipient to the
 * next.
 */
package top.valrorix.monkeylib538.fabric.impl.text;

import java.util.Collection;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import top.valrorix.monkeylib538.common.api.text.MessageSendingApi;
import top.valrorix.monkeylib538.fabric.MonkeyLib538Initializer;

public final class MessageSendingApiImpl implements MessageSendingApi {
	@Override
	public <T> void sendMessagesToServerPlayersImpl(Collection<T> messages, BiFunction<T, ServerPlayer, Component> messageToText, Predicate<ServerPlayer> playerPredicate) {
		final var server = MonkeyLib538Initializer.getServer();
		// When no server is stored, nothing is sent and no error is raised.
		if (server == null) {
			return;
		}

		// Players are the outer loop, so each player receives all messages in collection order
		// before the next player gets any.
		for (final var player : server.getPlayerList().getPlayers()) {
			if (!playerPredicate.test(player))
				continue;

			for (final var message : messages) {
				player.sendSystemMessage(messageToText.apply(message, player));
			}
		}
	}

	@Override
	public <T> void sendMessagesToServerPlayersOnJoinImpl(Supplier<Collection<T>> messageSupplier, BiFunction<T, ServerPlayer, Component> messageToText, Predicate<ServerPlayer> playerPredicate) {
		// Every call adds another join listener, so calling this twice makes each joining player
		// receive the messages twice.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			final var player = handler.player;

			if (!playerPredicate.test(player))
				return;

			// The supplier is read on each join, so a player gets the messages current at the
			// moment they connect rather than those at registration.
			for (final var message : messageSupplier.get()) {
				player.sendSystemMessage(messageToText.apply(message, player));
			}
		});
	}
}
