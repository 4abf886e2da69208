// Stand-in for NeoForge's deferred register.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String namespace;
    private final List<Supplier<?>> entries = new ArrayList<>();

    DeferredRegister(Map<ResourceLocation, T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }

    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    public static Items createItems(String namespace) { return new Items(namespace); }

    public static DataComponents createDataComponents(String namespace) { return new DataComponents(namespace); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) { return entry(name, factory)::get; }

    /**
     * Creates every entry at once and ignores the bus; NeoForge registers them when its register
     * event fires.
     */
    public void register(IEventBus bus) { entries.forEach(Supplier::get); }

    <I extends T> Supplier<I> entry(String name, Supplier<? extends I> factory) {
        // Created on first get, so a holder works even before the bus call, unlike NeoForge's
        // unbound holders.
        Supplier<I> entry = () -> (I) registry.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(namespace, name), id -> factory.get());
        entries.add(entry);
        return entry;
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String namespace) { super(BuiltInRegistries.ITEM, namespace); }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) { return entry(name, factory)::get; }
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        DataComponents(String namespace) { super(new HashMap<>(), namespace); }

        public <D> Supplier<DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType<D>> builder) {
            return register(name, () -> builder.apply(new DataComponentType<>()));
        }
    }
}
