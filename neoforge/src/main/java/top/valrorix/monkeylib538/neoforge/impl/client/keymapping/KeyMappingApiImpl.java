/*
 * Buffers key mapping categories and key mappings as they are registered, then hands them to
 * NeoForge's RegisterKeyMappingsEvent when register is called. Both registerImpl methods return
 * the category or mapping at once, so callers can keep it before the event fires.
 */
package top.valrorix.monkeylib538.neoforge.impl.client.keymapping;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import top.valrorix.monkeylib538.modded.api.client.keymapping.KeyMappingApi;

public final class KeyMappingApiImpl implements KeyMappingApi {
	private final List<KeyMapping.Category> categoryList = new ArrayList<>();
	private final List<KeyMapping> keyMappingList = new ArrayList<>();

	@Override
	public KeyMapping.Category registerImpl(Identifier id) {
		KeyMapping.Category category = new KeyMapping.Category(id);
		this.categoryList.add(category);
		return category;
	}

	@Override
	public KeyMapping registerImpl(KeyMapping keyMapping) {
		this.keyMappingList.add(keyMapping);
		return keyMapping;
	}

	public void register(RegisterKeyMappingsEvent event) {
		// Every category is passed to the event before any key mapping, whatever order the two
		// kinds were registered in.
		this.categoryList.forEach(event::registerCategory);
		this.keyMappingList.forEach(event::register);
	}
}
