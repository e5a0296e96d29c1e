package top.valrorix.monkeylib538.fabric.impl.attachment;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.fabric.impl.event.FabricBackedEvent;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentApi;
import top.valrorix.offsetutils538.api.event.Event;

/**
 * Fabric-backed implementation. Each getter builds a fresh ApiImpl, so callers should use the
 * cached constants on MonkeyAttachmentApi.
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

    private static final class ApiImpl<T extends AttachmentTarget> implements Api<T> {
        /**
         * The class argument only fixes T at the call site and is not stored.
         */
        @SuppressWarnings("unused")
        ApiImpl(Class<T> ignored) {

        }

        /**
         * Every method resolves the attachment through MonkeyAttachmentImpl.get and delegates to
         * the matching Fabric AttachmentTarget call.
         */
        @Override
        public boolean hasAttachment(T thing, MonkeyAttachment<?> attachment) {
            return thing.hasAttached(MonkeyAttachmentImpl.get(attachment));
        }

        /**
         * Uses getAttachedOrCreate, so a missing value is created and stored rather than returned
         * as null.
         */
        @Override
        public <A> A getAttachment(T thing, MonkeyAttachment<A> attachment) {
            return thing.getAttachedOrCreate(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> @Nullable A getAttachmentOrNull(T thing, MonkeyAttachment<A> attachment) {
            return thing.getAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> A getAttachmentOrElse(T thing, MonkeyAttachment<A> attachment, Supplier<A> defaultSupplier) {
            return thing.getAttachedOrGet(MonkeyAttachmentImpl.get(attachment), defaultSupplier);
        }

        @Override
        public <A> @Nullable A setAttachment(T thing, MonkeyAttachment<A> attachment, A newValue) {
            return thing.setAttached(MonkeyAttachmentImpl.get(attachment), newValue);
        }

        @Override
        public <A> @Nullable A removeAttachment(T thing, MonkeyAttachment<A> attachment) {
            return thing.removeAttached(MonkeyAttachmentImpl.get(attachment));
        }

        /**
         * Each call wraps the Fabric event for this target and type. The method reference adapts a
         * handler to Fabric's (old, new) callback.
         */
        @Override
        public <A> Event<OnAttachmentChanged<A>> onAttachmentChanged(T thing, MonkeyAttachment<A> attachment) {
            return new FabricBackedEvent<>(thing.onAttachedSet(MonkeyAttachmentImpl.get(attachment)), handler -> handler::onAttachmentChanged);
        }
    }
}
