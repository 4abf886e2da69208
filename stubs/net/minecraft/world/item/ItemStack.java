// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()), 0);

    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(item.properties.components);
    }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    /**
     * Only the count decides here; Minecraft also treats air as empty.
     */
    public boolean isEmpty() { return count <= 0; }

    public <T> T getOrDefault(Supplier<DataComponentType<T>> type, T defaultValue) { return (T) components.getOrDefault(type.get(), defaultValue); }

    public <T> void set(Supplier<DataComponentType<T>> type, T value) { components.put(type.get(), value); }
}
