// Stand-in for Minecraft's registries.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /**
     * An unknown id gives null here; Minecraft's item registry gives air.
     */
    public static final Map<ResourceLocation, Item> ITEM = new LinkedHashMap<>();
}
