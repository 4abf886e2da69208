// Stand-in for Minecraft's player; menu slot 0 is the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class Player {
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private final String name;
    public int permissionLevel;

    public Player(String name) { this.name = name; }

    public Component getName() { return Component.literal(name); }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    /**
     * The hand argument is ignored and slot 0 is always read.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return containerMenu.getSlot(0).getItem(); }
}
