// Stand-in for Minecraft's slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public final int index;
    private ItemStack item = ItemStack.EMPTY;

    public Slot(int index) { this.index = index; }

    public ItemStack getItem() { return item; }

    /**
     * Only stores the stack; Minecraft's also marks the slot changed.
     */
    public void set(ItemStack stack) { item = stack; }
}
