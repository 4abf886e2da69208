// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public record CommandSourceStack(Player getPlayer, List<Component> failures) {
    /**
     * Only collects the message here; Minecraft sends it to the source.
     */
    public void sendFailure(Component message) { failures.add(message); }
}
