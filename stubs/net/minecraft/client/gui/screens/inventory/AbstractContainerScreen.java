// Stand-in for Minecraft's inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.*;

public record AbstractContainerScreen<T extends AbstractContainerMenu>(T getMenu, Slot getSlotUnderMouse) {}
