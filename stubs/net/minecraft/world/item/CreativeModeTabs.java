// Stand-in for Minecraft's creative tab ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceLocation COMBAT = ResourceLocation.parse("combat");
}
