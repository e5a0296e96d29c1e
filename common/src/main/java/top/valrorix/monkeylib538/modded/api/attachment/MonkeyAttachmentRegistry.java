package top.valrorix.monkeylib538.modded.api.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.ApiStatus;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;

/**
 * Static facade over the implementation that MonkeyLib538Common.load supplies. Mod code calls
 * register, not registerImpl.
 */
@ApiStatus.NonExtendable
public interface MonkeyAttachmentRegistry {

	// @formatter:off
	@ApiStatus.Internal MonkeyAttachmentRegistry INSTANCE = MonkeyLib538Common.load(MonkeyAttachmentRegistry.class);
	// @formatter:on

	/**
	 * Registers an attachment type under id. defaultSupplier makes the value when none is stored; the
	 * consumer configures the rest.
	 */
	static <T> MonkeyAttachment<T> register(Identifier id, Supplier<T> defaultSupplier, Consumer<Builder<T>> builderConsumer) {
		return INSTANCE.registerImpl(id, defaultSupplier, builderConsumer);
	}

	@ApiStatus.Internal
	<T> MonkeyAttachment<T> registerImpl(Identifier id, Supplier<T> defaultSupplier, Consumer<Builder<T>> builderConsumer);

	/**
	 * Each method configures the attachment type being registered and returns this builder.
	 */
	@ApiStatus.NonExtendable
	interface Builder<T> {

		/**
		 * Saves the value with the holder, using codec.
		 */
		Builder<T> persistent(Codec<T> codec);

		/**
		 * Keeps the value on a player who dies and respawns.
		 */
		Builder<T> copyOnDeath();

		/**
		 * Syncs the value to clients, using streamCodec.
		 */
		Builder<T> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec);
	}
}
