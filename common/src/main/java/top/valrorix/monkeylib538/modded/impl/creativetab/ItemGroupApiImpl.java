package top.valrorix.monkeylib538.modded.impl.creativetab;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;

import top.valrorix.monkeylib538.modded.api.creativetab.CreativeTabApi;
import top.valrorix.offsetutils538.api.event.Event;

/**
 * Holds the per-tab events behind {@link CreativeTabApi#modifyEntries}.
 */
@ApiStatus.Internal
public final class ItemGroupApiImpl {
	private static final Map<ResourceKey<CreativeModeTab>, Event<CreativeTabApi.ModifyEntries>> MODIFY_ENTRIES = new HashMap<>();

	private ItemGroupApiImpl() {
	}

	/**
	 * Returns the event of the tab, creating it on first request.
	 */
	public static Event<CreativeTabApi.ModifyEntries> getOrCreateModifyEntries(ResourceKey<CreativeModeTab> key) {
		return MODIFY_ENTRIES.computeIfAbsent(key, ignored -> Event.createEvent(CreativeTabApi.ModifyEntries.class, handlers -> entries -> {
			for (CreativeTabApi.ModifyEntries handler : handlers) {
				handler.modify(entries);
			}
		}));
	}

	/**
	 * Returns the event of the tab, or null when nobody asked for that key.
	 */
	public static @Nullable Event<CreativeTabApi.ModifyEntries> getModifyEntries(ResourceKey<CreativeModeTab> key) {
		return MODIFY_ENTRIES.get(key);
	}
}
