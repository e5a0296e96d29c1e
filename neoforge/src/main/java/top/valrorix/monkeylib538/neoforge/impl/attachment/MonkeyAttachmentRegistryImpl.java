package top.valrorix.monkeylib538.neoforge.impl.attachment;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.attachment.AttachmentType;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentRegistry;

/**
 * Builds each attachment type at once and keeps it by id until the initializer registers them
 * all on NeoForge's RegisterEvent for attachment types.
 */
public final class MonkeyAttachmentRegistryImpl implements MonkeyAttachmentRegistry {
	public final Map<Identifier, MonkeyAttachment<?>> attachmentRegistry = new LinkedHashMap<>();

	@Override
	public <T> MonkeyAttachment<T> registerImpl(Identifier id, Supplier<T> defaultSupplier, Consumer<Builder<T>> builderConsumer) {
		final AttachmentType.Builder<T> builder = AttachmentType.builder(defaultSupplier);
		builderConsumer.accept(new BuilderImpl<>(builder));
		final MonkeyAttachment<T> attachment = new MonkeyAttachmentImpl<>(builder.build());
		this.attachmentRegistry.put(id, attachment);
		return attachment;
	}

	/**
	 * Each method changes the wrapped NeoForge builder in place and returns this, so calls can be
	 * chained.
	 */
	private record BuilderImpl<T>(AttachmentType.Builder<T> neoBuilder) implements Builder<T> {
		@Override
		public Builder<T> persistent(Codec<T> codec) {
			this.neoBuilder.serialize(codec);
			return this;
		}

		@Override
		public Builder<T> copyOnDeath() {
			this.neoBuilder.copyOnDeath();
			return this;
		}

		@Override
		public Builder<T> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
			this.neoBuilder.sync(streamCodec);
			return this;
		}
	}
}
