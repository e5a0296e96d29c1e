// Stand-in for Fabric API's AttachmentRegistry: builds an AttachmentType from what the builder is told.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class AttachmentRegistry {
    private AttachmentRegistry() {
    }

    /**
     * Unlike Fabric API, the type is not registered under its id.
     */
    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> consumer) {
        final Builder<A> builder = new Builder<>();
        consumer.accept(builder);
        return new AttachmentType<>(id, builder.initializer, builder.persistenceCodec, builder.copyOnDeath, builder.syncCodec);
    }

    public static final class Builder<A> {
        private @Nullable Supplier<A> initializer;
        private @Nullable Codec<A> persistenceCodec;
        private boolean copyOnDeath;
        private @Nullable StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec;

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public Builder<A> persistent(Codec<A> codec) {
            this.persistenceCodec = codec;
            return this;
        }

        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public Builder<A> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) {
            // The predicate is dropped; Fabric API keeps it to pick which players receive syncs.
            this.syncCodec = codec;
            return this;
        }
    }
}
