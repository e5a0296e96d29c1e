/*
 * Helpers the Fabric tests share: server runs start and then fires SERVER_STARTING, fill builds a
 * tab and runs Fabric's modify-all output event over it, and items, id and codec turn values into
 * the forms the tests register and compare.
 */
package top.valrorix.monkeylib538.fabric;

import java.util.List;
import java.util.function.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;

// The host's part: starts the entrypoints once, as Fabric Loader does, and fires what the game fires.
final class Host {
	/**
	 * Static, so the entrypoints run at most once per JVM however many tests call start or server.
	 */
	private static boolean started;

	static void start() {
		if (started) return;
		started = true;
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	/**
	 * start comes first so that the library's listeners exist when SERVER_STARTING fires and
	 * record this server; the argument is returned unchanged for chaining.
	 */
	static <S extends MinecraftServer> S server(S server) {
		start();
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
		return server;
	}

	static void fill(CreativeModeTab tab) {
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		// The output wraps the tab's own display and search lists, so entries that handlers add
		// land directly in what the tests read back.
		CreativeModeTabEvents.MODIFY_OUTPUT_ALL.invoker().modifyOutput(tab, new FabricCreativeModeTabOutput(tab.getDisplayItems(), tab.getSearchTabDisplayItems()));
	}

	static List<Item> items(List<ItemStack> stacks) {
		return stacks.stream().map(ItemStack::getItem).toList();
	}

	static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("monkeylib538", path);
	}

	static <B extends FriendlyByteBuf, V> StreamCodec<B, V> codec(Function<B, V> decode, BiConsumer<B, V> encode) {
		return new StreamCodec<>() {
			public V decode(B buffer) {
				return decode.apply(buffer);
			}

			public void encode(B buffer, V value) {
				encode.accept(buffer, value);
			}
		};
	}
}
