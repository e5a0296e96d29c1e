package top.valrorix.monkeylib538.neoforge;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;

// What FML does once per game: builds the mod bus and constructs both @Mod classes with it.
final class Host {
    static final IEventBus MOD_BUS = BusBuilder.builder().build();
    static final StreamCodec<RegistryFriendlyByteBuf, String> STR = new StreamCodec<>() {
        public String decode(RegistryFriendlyByteBuf b) { return b.readUtf(); }
        public void encode(RegistryFriendlyByteBuf b, String v) { b.writeUtf(v); }
    };

    static {
        new MonkeyLib538Initializer(MOD_BUS, new ModContainer("monkeylib538"));
        new MonkeyLib538ClientInitializer(MOD_BUS, new ModContainer("monkeylib538"));
    }

    static <E extends Event> E mod(E e) { return MOD_BUS.post(e); }
    static <E extends Event> E game(E e) { return NeoForge.EVENT_BUS.post(e); }
    static Identifier id(String path) { return Identifier.fromNamespaceAndPath("test", path); }
    static CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, P> type(String path) {
        return new CustomPacketPayload.TypeAndCodec<>(new CustomPacketPayload.Type<>(id(path)), null);
    }

    record P(CustomPacketPayload.Type<P> type, String s) implements CustomPacketPayload {
    }
}
