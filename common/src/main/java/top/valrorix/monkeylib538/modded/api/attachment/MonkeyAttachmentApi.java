/*
 * Declares the per-holder attachment operations and exposes one ready implementation for each of
 * four holder kinds: entities, block entities, server levels and chunks. The implementation comes
 * from MonkeyLib538Common.load, and each constant is filled by asking it for the matching Api.
 * Callers pick a constant, then read, write, remove or watch a MonkeyAttachment value on a given
 * holder.
 */
package top.valrorix.monkeylib538.modded.api.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.common.MonkeyLib538Common;
import top.valrorix.offsetutils538.api.event.Event;

@ApiStatus.NonExtendable
public interface MonkeyAttachmentApi {
    @ApiStatus.Internal
    MonkeyAttachmentApi INSTANCE = MonkeyLib538Common.load(MonkeyAttachmentApi.class);

    /**
     * Interface fields initialize in textual order, so INSTANCE is already set when these calls
     * run; placing these above it would call through a null reference.
     */
    Api<Entity> ENTITY = INSTANCE.getEntity();
    Api<BlockEntity> BLOCK_ENTITY = INSTANCE.getBlockEntity();
    Api<ServerLevel> SERVER_LEVEL = INSTANCE.getServerLevel();
    Api<ChunkAccess> CHUNK_ACCESS = INSTANCE.getChunkAccess();

    @ApiStatus.Internal
    Api<Entity> getEntity();

    @ApiStatus.Internal
    Api<BlockEntity> getBlockEntity();

    @ApiStatus.Internal
    Api<ServerLevel> getServerLevel();

    @ApiStatus.Internal
    Api<ChunkAccess> getChunkAccess();

    @ApiStatus.NonExtendable
    interface Api<T> {
        /**
         * Every method takes the holder and the attachment key explicitly, so one Api object
         * serves all holders of its type.
         */
        boolean hasAttachment(T holder, MonkeyAttachment<?> attachment);

        <A> A getAttachment(T holder, MonkeyAttachment<A> attachment);

        <A> @Nullable A getAttachmentOrNull(T holder, MonkeyAttachment<A> attachment);

        <A> A getAttachmentOrElse(T holder, MonkeyAttachment<A> attachment, Supplier<A> defaultSupplier);

        <A> @Nullable A setAttachment(T holder, MonkeyAttachment<A> attachment, A newValue);

        /**
         * Reads through getAttachmentOrNull, so the modifier gets null when no value is attached,
         * stores the modifier's result and returns the previous value. The read and the set are
         * separate calls, so this is not atomic.
         */
        default <A> @Nullable A modifyAttachment(T holder, MonkeyAttachment<A> attachment, Function<@Nullable A, A> modifier) {
            return this.setAttachment(holder, attachment, modifier.apply(this.getAttachmentOrNull(holder, attachment)));
        }

        <A> @Nullable A removeAttachment(T holder, MonkeyAttachment<A> attachment);

        <A> Event<OnAttachmentChanged<A>> onAttachmentChanged(T holder, MonkeyAttachment<A> attachment);
    }

    @FunctionalInterface
    interface OnAttachmentChanged<A> {
        /**
         * Receives the value before and after a change; either may be null.
         */
        void onAttachmentChanged(@Nullable A oldValue, @Nullable A newValue);
    }
}
