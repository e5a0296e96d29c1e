// Stand-in for NeoForge's AttachmentType: what its builder was told about one attachment.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jspecify.annotations.Nullable;

/**
 * Keeps the builder's settings as plain fields; NeoForge's AttachmentType turns a codec into an
 * attachment serializer.
 */
public final class AttachmentType<T> {
    private final Supplier<T> defaultValueSupplier;
    private final @Nullable Codec<T> codec;
    private final boolean copyOnDeath;
    private final @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec;

    private AttachmentType(Builder<T> builder) {
        this.defaultValueSupplier = builder.defaultValueSupplier;
        this.codec = builder.codec;
        this.copyOnDeath = builder.copyOnDeath;
        this.syncCodec = builder.syncCodec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(defaultValueSupplier);
    }

    public Supplier<T> defaultValueSupplier() {
        return this.defaultValueSupplier;
    }

    public @Nullable Codec<T> codec() {
        return this.codec;
    }

    public boolean copyOnDeath() {
        return this.copyOnDeath;
    }

    public @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec() {
        return this.syncCodec;
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValueSupplier;
        private @Nullable Codec<T> codec;
        private boolean copyOnDeath;
        private @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec;

        private Builder(Supplier<T> defaultValueSupplier) {
            this.defaultValueSupplier = defaultValueSupplier;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public Builder<T> sync(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.syncCodec = streamCodec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
