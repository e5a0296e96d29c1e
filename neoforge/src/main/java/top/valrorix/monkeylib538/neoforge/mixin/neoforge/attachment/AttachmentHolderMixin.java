/*
 * Mixin into NeoForge's AttachmentHolder that lets callers register change listeners per
 * attachment type and fires them from getData, setData and removeData. Events are created through
 * the duck method and stored in a per-holder identity map that stays null until the first
 * registration, so every hook returns early until then. getData reports null as the old value at
 * its syncData call, setData reports the replaced and new values, and removeData reports the
 * removed value and null.
 */
package top.valrorix.monkeylib538.neoforge.mixin.neoforge.attachment;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.IdentityHashMap;

import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentApi;
import top.valrorix.monkeylib538.neoforge.duck.AttachmentHolderDuck;
import top.valrorix.offsetutils538.api.event.Event;

/**
 * Gives every attachment holder lazily created change events, keyed by attachment type.
 */
@Mixin(AttachmentHolder.class)
public final class AttachmentHolderMixin implements AttachmentHolderDuck {
	/**
	 * Keys are compared by reference, so each AttachmentType instance has its own single event,
	 * shared by all of its listeners.
	 */
	@Unique
	@Nullable
	private IdentityHashMap<AttachmentType<?>, Event<MonkeyAttachmentApi.OnAttachmentChanged<?>>> monkeylib538$attachmentChangeEvents = null;

	/**
	 * computeIfAbsent makes repeated calls with the same type return the same event, so listeners
	 * added at different times all collect on it. The map starts with capacity 4, and values are
	 * cast through Event<?> because the map stores them with a wildcard type.
	 */
	@Override
	@Unique
	public <A> Event<MonkeyAttachmentApi.OnAttachmentChanged<A>> monkeylib538$addAttachmentChangeEvent(AttachmentType<A> attachment) {
		if (this.monkeylib538$attachmentChangeEvents == null) {
			this.monkeylib538$attachmentChangeEvents = new IdentityHashMap<>(4);
		}

		//noinspection unchecked
		return (Event<MonkeyAttachmentApi.OnAttachmentChanged<A>>) (Event<?>) this.monkeylib538$attachmentChangeEvents.computeIfAbsent(
				attachment,
				ignored -> Event.createEvent(MonkeyAttachmentApi.OnAttachmentChanged.class, listeners -> (oldValue, newValue) -> {
					// The invoker calls every registered listener in turn with the same old and
					// new values.
					for (MonkeyAttachmentApi.OnAttachmentChanged listener : listeners) {
						listener.onAttachmentChanged(oldValue, newValue);
					}
				})
		);
	}

	/**
	 * Runs just before getData calls syncData, with the new value taken from getData's local named
	 * ret.
	 */
	@SuppressWarnings("unchecked")
	@Inject(
			method = "getData",
			at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/attachment/AttachmentHolder;syncData(Lnet/neoforged/neoforge/attachment/AttachmentType;)V")
	)
	private <T> void monkeylib538$invokeAttachmentChangeEvent(AttachmentType<T> type, CallbackInfoReturnable<T> cir, @Local(name = "ret") T ret) {
		// No event has ever been registered on this holder, so there is nothing to notify.
		if (this.monkeylib538$attachmentChangeEvents == null) return;
		Event<MonkeyAttachmentApi.OnAttachmentChanged<T>> event = (Event<MonkeyAttachmentApi.OnAttachmentChanged<T>>) (Event<?>) this.monkeylib538$attachmentChangeEvents.get(type);

		if (event != null) {
			// The old value is reported as null, as if the attachment did not exist before.
			event.getInvoker().onAttachmentChanged(null, ret);
		}
	}

	/**
	 * The caller gets the original method's return value unchanged, whether or not listeners run.
	 */
	@SuppressWarnings("unchecked")
	@WrapMethod(method = "setData")
	private <T> @Nullable T monkeylib538$invokeAttachmentChangeEvent(AttachmentType<T> type, T data, Operation<@Nullable T> original) {
		// Runs the real store first, so listeners see the replaced value and the data is already
		// set.
		T previousValue = original.call(type, data);
		if (this.monkeylib538$attachmentChangeEvents == null) return previousValue;
		Event<MonkeyAttachmentApi.OnAttachmentChanged<T>> event = (Event<MonkeyAttachmentApi.OnAttachmentChanged<T>>) (Event<?>) this.monkeylib538$attachmentChangeEvents.get(type);

		if (event != null) {
			// Fires even when data equals the previous value.
			event.getInvoker().onAttachmentChanged(previousValue, data);
		}

		return previousValue;
	}

	@SuppressWarnings("unchecked")
	@WrapMethod(method = "removeData")
	private <T> @Nullable T monkeylib538$invokeAttachmentChangeEvent(AttachmentType<T> type, Operation<@Nullable T> original) {
		// The removal happens first; its return value decides whether to notify.
		T previousValue = original.call(type);
		// Removing an absent attachment notifies no one.
		if (this.monkeylib538$attachmentChangeEvents == null || previousValue == null) return previousValue;
		Event<MonkeyAttachmentApi.OnAttachmentChanged<T>> event = (Event<MonkeyAttachmentApi.OnAttachmentChanged<T>>) (Event<?>) this.monkeylib538$attachmentChangeEvents.get(type);

		if (event != null) {
			// A null new value tells listeners the attachment is gone.
			event.getInvoker().onAttachmentChanged(previousValue, null);
		}

		return previousValue;
	}
}
