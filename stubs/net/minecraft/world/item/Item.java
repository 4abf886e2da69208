// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public String getDescriptionId() {
        return BuiltInRegistries.ITEM.entrySet().stream().filter(entry -> entry.getValue() == this)
                .map(entry -> "item." + entry.getKey().namespace() + "." + entry.getKey().path()).findFirst().orElseThrow();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    public ItemStack getDefaultInstance() { return new ItemStack(this, 1); }

    public int getDefaultMaxStackSize() { return properties.maxStackSize; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        return InteractionResultHolder.pass(player.getItemInHand(usedHand));
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {}

    public interface TooltipContext {}

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        int maxStackSize = 64;

        /**
         * Ignored here; Minecraft makes such items survive fire and lava.
         */
        public Properties fireResistant() { return this; }

        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        public <T> Properties component(Supplier<DataComponentType<T>> type, T value) { components.put(type.get(), value); return this; }
    }
}
