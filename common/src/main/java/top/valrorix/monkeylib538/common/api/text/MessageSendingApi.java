package top.valrorix.monkeylib538.common.api.text;

import java.util.Collection;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * the static methods, not the *Impl ones.
 */
@ApiStatus.NonExtendable
public interface MessageSendingApi {

	// @formatter:off
	@ApiStatus.Internal MessageSendingApi INSTANCE = MonkeyLib538Common.load(MessageSendingApi.class);
	// @formatter:on

	/**
	 * Sends every message, turned into text per player, to each online player the predicate accepts.
	 */
	static <T> void sendMessagesToServerPlayers(Collection<T> messages, BiFunction<T, ServerPlayer, Component> messageToText, Predicate<ServerPlayer> playerPredicate) {
		INSTANCE.sendMessagesToServerPlayersImpl(messages, messageToText, playerPredicate);
	}

	/**
	 * Sends the supplied messages to each player the predicate accepts when that player joins.
	 */
	static <T> void sendMessagesToServerPlayersOnJoin(Supplier<Collection<T>> messageSupplier, BiFunction<T, ServerPlayer, Component> messageToText, Predicate<ServerPlayer> playerPredicate) {
		INSTANCE.sendMessagesToServerPlayersOnJoinImpl(messageSupplier, messageToText, playerPredicate);
	}

	@ApiStatus.Internal
	<T> void sendMessagesToServerPlayersImpl(Collection<T> messages, BiFunction<T, ServerPlayer, Component> messageToText, Predicate<ServerPlayer> playerPredicate);

	@ApiStatus.Internal
	<T> void sendMessagesToServerPlayersOnJoinImpl(Supplier<Collection<T>> messageSupplier, BiFunction<T, ServerPlayer, Component> messageToText, Predicate<ServerPlayer> playerPredicate);
}
