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

/**
 * Each getter returns a new wrapper that holds no state, so callers may keep or discard it freely.
 */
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

    /**
     * Works on any Fabric AttachmentTarget. Every method casts through MonkeyAttachmentImpl.get,
     * so only attachments from MonkeyAttachmentRegistryImpl are accepted.
     */
    private final static class ApiImpl<T extends AttachmentTarget> implements Api<T> {
        /**
         * The class argument only pins T and is not stored.
         */
        ApiImpl(Class<T> ignored) {}

        @Override
        public boolean hasAttachment(T thing, MonkeyAttachment<?> attachment) {
            return thing.hasAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> A getAttachment(T thing, MonkeyAttachment<A> attachment) {
            // If the value is absent, it is created from the registered initializer and stored.
            // The registry always installs an initializer.
            return thing.getAttachedOrCreate(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> @Nullable A getAttachmentOrNull(T thing, MonkeyAttachment<A> attachment) {
            return thing.getAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> A getAttachmentOrElse(T thing, MonkeyAttachment<A> attachment, Supplier<A> defaultSupplier) {
            // Returns the supplier's value when absent but does not attach it.
            return thing.getAttachedOrGet(MonkeyAttachmentImpl.get(attachment), defaultSupplier);
        }

        @Override
        public <A> @Nullable A setAttachment(T thing, MonkeyAttachment<A> attachment, A newValue) {
            // Returns the previous value, or null if there was none.
            return thing.setAttached(MonkeyAttachmentImpl.get(attachment), newValue);
        }

        @Override
        public <A> @Nullable A removeAttachment(T thing, MonkeyAttachment<A> attachment) {
            return thing.removeAttached(MonkeyAttachmentImpl.get(attachment));
        }
    }
}
