/*
 * Exposes Fabric's attachment storage through the library's attachment API for entities, block
 * entities, server levels and chunks. Each getter returns a new ApiImpl for its holder type. Each
 * ApiImpl method turns a MonkeyAttachment into its Fabric attachment type through
 * MonkeyAttachmentImpl.get and calls the matching AttachmentTarget method on the holder.
 */
package top.valrorix.monkeylib538.fabric.impl.attachment;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentApi;

public final class MonkeyAttachmentApiImpl implements MonkeyAttachmentApi {
    @Override
    public Api<Entity> getEntity() {
        return new ApiImpl<>(Entity.class);
    }

    @Override
    public Api<BlockEntity> getBlockEntity() {
        return new ApiImpl<>(BlockEntity.class);
    }

    @Override
    public Api<ServerLevel> getServerLevel() {
        return new ApiImpl<>(ServerLevel.class);
    }

    @Override
    public Api<ChunkAccess> getChunkAccess() {
        return new ApiImpl<>(ChunkAccess.class);
    }

    private final static class ApiImpl<T extends AttachmentTarget> implements Api<T> {
        /**
         * The class argument only fixes the type parameter T and is not stored.
         */
        ApiImpl(Class<T> ignored) {}

        @Override
        public boolean hasAttachment(T holder, MonkeyAttachment<?> attachment) {
            return holder.hasAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> A getAttachment(T holder, MonkeyAttachment<A> attachment) {
            // When no value is present, Fabric creates one with the initializer set at
            // registration, which is the registry's defaultSupplier, and attaches it.
            return holder.getAttachedOrCreate(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> @Nullable A getAttachmentOrNull(T holder, MonkeyAttachment<A> attachment) {
            // Returns null when the holder has no value for this attachment, and creates nothing.
            return holder.getAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> A getAttachmentOrElse(T holder, MonkeyAttachment<A> attachment, Supplier<A> defaultSupplier) {
            // When no value is present, the result comes from this call's defaultSupplier rather
            // than the initializer set at registration.
            return holder.getAttachedOrGet(MonkeyAttachmentImpl.get(attachment), defaultSupplier);
        }

        @Override
        public <A> @Nullable A setAttachment(T holder, MonkeyAttachment<A> attachment, A newValue) {
            // The return value is the value that was attached before this call, or null if there
            // was none.
            return holder.setAttached(MonkeyAttachmentImpl.get(attachment), newValue);
        }

        @Override
        public <A> @Nullable A removeAttachment(T holder, MonkeyAttachment<A> attachment) {
            // Returns the value that was removed, or null if the holder had no value.
            return holder.removeAttached(MonkeyAttachmentImpl.get(attachment));
        }
    }
}
