/*
 * Maps the platform-neutral attachment API onto NeoForge's IAttachmentHolder data methods. Each
 * getter builds a fresh ApiImpl for one holder kind. Each call converts the MonkeyAttachment to
 * its NeoForge AttachmentType through MonkeyAttachmentImpl.get and delegates to the holder, so
 * values live on the holder itself.
 */
package top.valrorix.monkeylib538.neoforge.impl.attachment;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;
import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentApi;
import top.valrorix.monkeylib538.neoforge.duck.AttachmentHolderDuck;
import top.valrorix.offsetutils538.api.event.Event;

public final class MonkeyAttachmentApiImpl implements MonkeyAttachmentApi {
	@Override
	public MonkeyAttachmentApi.Api<Entity> getEntity() {
		return new ApiImpl<>(Entity.class);
	}

	@Override
	public MonkeyAttachmentApi.Api<BlockEntity> getBlockEntity() {
		return new ApiImpl<>(BlockEntity.class);
	}

	@Override
	public MonkeyAttachmentApi.Api<ServerLevel> getServerLevel() {
		return new ApiImpl<>(ServerLevel.class);
	}

	@Override
	public MonkeyAttachmentApi.Api<ChunkAccess> getChunkAccess() {
		return new ApiImpl<>(ChunkAccess.class);
	}

	/**
	 * Holds no state, so separate instances for the same holder kind behave alike.
	 */
	private static final class ApiImpl<T extends IAttachmentHolder> implements MonkeyAttachmentApi.Api<T> {
		/**
		 * The Class argument is never read; it only fixes T at the call site, as in new
		 * ApiImpl<>(Entity.class).
		 */
		@SuppressWarnings("unused")
		ApiImpl(Class<T> ignored) {}

		@Override
		public boolean hasAttachment(T holder, MonkeyAttachment<?> attachment) {
			return holder.hasData(MonkeyAttachmentImpl.get(attachment));
		}

		/**
		 * Unlike getAttachmentOrNull, NeoForge getData creates and stores the type's default value
		 * when none exists, so this call can change the holder.
		 */
		@Override
		public <A> A getAttachment(T holder, MonkeyAttachment<A> attachment) {
			return holder.getData(MonkeyAttachmentImpl.get(attachment));
		}

		@Override
		public <A> @Nullable A getAttachmentOrNull(T holder, MonkeyAttachment<A> attachment) {
			return holder.getExistingDataOrNull(MonkeyAttachmentImpl.get(attachment));
		}

		/**
		 * getExistingData attaches nothing, so the supplier's value is returned but not stored on
		 * the holder.
		 */
		@Override
		public <A> A getAttachmentOrElse(T holder, MonkeyAttachment<A> attachment, Supplier<A> defaultSupplier) {
			return holder.getExistingData(MonkeyAttachmentImpl.get(attachment)).orElseGet(defaultSupplier);
		}

		/**
		 * Returns the value it replaced, or null when the holder had none.
		 */
		@Override
		public <A> @Nullable A setAttachment(T holder, MonkeyAttachment<A> attachment, A newValue) {
			return holder.setData(MonkeyAttachmentImpl.get(attachment), newValue);
		}

		@Override
		public <A> @Nullable A removeAttachment(T holder, MonkeyAttachment<A> attachment) {
			return holder.removeData(MonkeyAttachmentImpl.get(attachment));
		}

		/**
		 * The holder must implement AttachmentHolderDuck; any other object makes this cast throw
		 * ClassCastException.
		 */
		@Override
		public <A> Event<MonkeyAttachmentApi.OnAttachmentChanged<A>> onAttachmentChanged(T holder, MonkeyAttachment<A> attachment) {
			return ((AttachmentHolderDuck) holder).monkeylib538$addAttachmentChangeEvent(
					MonkeyAttachmentImpl.get(attachment)
			);
		}
	}
}
