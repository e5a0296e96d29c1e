// Stand-in for Fabric API's AttachmentType: what AttachmentRegistry was told about one attachment.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class AttachmentType<A> {
    private final Identifier identifier;
    private final @Nullable Supplier<A> initializer;
    private final @Nullable Codec<A> persistenceCodec;
    private final boolean copyOnDeath;
    private final @Nullable StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec;

    /**
     * The fields are only stored; Fabric API also acts on them, saving with the codec, syncing,
     * and copying values to a respawned player.
     */
    AttachmentType(Identifier identifier, @Nullable Supplier<A> initializer, @Nullable Codec<A> persistenceCodec, boolean copyOnDeath, @Nullable StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec) {
        this.identifier = identifier;
        this.initializer = initializer;
        this.persistenceCodec = persistenceCodec;
        this.copyOnDeath = copyOnDeath;
        this.syncCodec = syncCodec;
    }

    public Identifier identifier() {
        return this.identifier;
    }

    public @Nullable Supplier<A> initializer() {
        return this.initializer;
    }

    public @Nullable Codec<A> persistenceCodec() {
        return this.persistenceCodec;
    }

    public boolean copyOnDeath() {
        return this.copyOnDeath;
    }

    public @Nullable StreamCodec<? super RegistryFriendlyByteBuf, A> syncCodec() {
        return this.syncCodec;
    }
}
