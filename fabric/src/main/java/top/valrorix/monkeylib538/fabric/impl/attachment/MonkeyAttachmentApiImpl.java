/*
 * Backs the attachment API with Fabric's data attachment system. Each holder is used as a Fabric
 * AttachmentTarget, and every call first turns the MonkeyAttachment into its Fabric attachment
 * type through MonkeyAttachmentImpl.get, then delegates. One stateless ApiImpl is made per holder
 * kind, and change listeners are bridged to Fabric events through FabricBackedEvent.
 */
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
     * The bound on T lets the four holder classes be used here and lets each method call Fabric's
     * attachment methods directly on the holder.
     */
    private static final class ApiImpl<T extends AttachmentTarget> implements Api<T> {
        /**
         * The Class argument is not stored; it only names the holder type at each creation site.
         */
        @SuppressWarnings("unused")
        ApiImpl(Class<T> ignored) {

        }

        @Override
        public boolean hasAttachment(T holder, MonkeyAttachment<?> attachment) {
            return holder.hasAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> A getAttachment(T holder, MonkeyAttachment<A> attachment) {
            // Uses Fabric's create-if-missing lookup, so a missing value is produced by the Fabric
            // attachment type instead of coming back as null.
            return holder.getAttachedOrCreate(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> @Nullable A getAttachmentOrNull(T holder, MonkeyAttachment<A> attachment) {
            return holder.getAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> A getAttachmentOrElse(T holder, MonkeyAttachment<A> attachment, Supplier<A> defaultSupplier) {
            return holder.getAttachedOrGet(MonkeyAttachmentImpl.get(attachment), defaultSupplier);
        }

        @Override
        public <A> @Nullable A setAttachment(T holder, MonkeyAttachment<A> attachment, A newValue) {
            // Fabric's setAttached returns the previously attached value, which becomes this
            // result and, in turn, modifyAttachment's.
            return holder.setAttached(MonkeyAttachmentImpl.get(attachment), newValue);
        }

        @Override
        public <A> @Nullable A removeAttachment(T holder, MonkeyAttachment<A> attachment) {
            return holder.removeAttached(MonkeyAttachmentImpl.get(attachment));
        }

        @Override
        public <A> Event<OnAttachmentChanged<A>> onAttachmentChanged(T holder, MonkeyAttachment<A> attachment) {
            // Each OnAttachmentChanged becomes a Fabric listener through a method reference to its
            // own onAttachmentChanged, so the old and new values pass straight through.
            return new FabricBackedEvent<>(holder.onAttachedSet(MonkeyAttachmentImpl.get(attachment)), handler -> handler::onAttachmentChanged);
        }
    }
}
