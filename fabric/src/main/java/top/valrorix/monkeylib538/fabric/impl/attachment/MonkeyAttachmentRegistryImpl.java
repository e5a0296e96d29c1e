/*
 * Creates attachment types through Fabric's AttachmentRegistry and wraps each resulting type in
 * MonkeyAttachmentImpl. The caller picks options through a consumer of the library's Builder.
 * BuilderImpl forwards each option to the wrapped Fabric builder and returns itself so calls can
 * chain.
 */
package top.valrorix.monkeylib538.fabric.impl.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentRegistry;

public final class MonkeyAttachmentRegistryImpl implements MonkeyAttachmentRegistry {
    @Override
    public <T> MonkeyAttachment<T> registerImpl(Identifier id, Supplier<T> defaultSupplier, Consumer<Builder<T>> builderConsumer) {
        // The initializer is set from defaultSupplier before the consumer runs, so
        // getAttachedOrCreate uses it. The consumer only runs inside the create callback, so every
        // option must be set during that call.
        return new MonkeyAttachmentImpl<>(
                AttachmentRegistry.create(id, builder ->
                        builderConsumer.accept(new BuilderImpl<>(builder.initializer(defaultSupplier)))));
    }

    private record BuilderImpl<T>(AttachmentRegistry.Builder<T> fabricBuilder) implements Builder<T> {

        @Override
        public Builder<T> persistent(Codec<T> codec) {
            fabricBuilder.persistent(codec);
            return this;
        }

        @Override
        public Builder<T> copyOnDeath() {
            fabricBuilder.copyOnDeath();
            return this;
        }

        @Override
        public Builder<T> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            // The predicate from AttachmentSyncPredicate.all() lets every player receive the
            // value. Callers cannot narrow who receives it through this builder.
            fabricBuilder.syncWith(streamCodec, AttachmentSyncPredicate.all());
            return this;
        }
    }
}
