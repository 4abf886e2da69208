// Stand-in for Minecraft's dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;

public class ItemEntity {
    private final ItemStack item;
    public boolean unlimitedLifetime, invulnerable;

    public ItemEntity(ItemStack item) { this.item = item; }

    public ItemStack getItem() { return item; }

    /**
     * Only records a flag here, where Minecraft sets the item's age.
     */
    public void setUnlimitedLifetime() { unlimitedLifetime = true; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
}
