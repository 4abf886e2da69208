// Stand-in for Minecraft's container menu.
package net.minecraft.world.inventory;

import java.util.List;
import java.util.stream.IntStream;

public class AbstractContainerMenu {
    public final int containerId = 1;
    public final List<Slot> slots = IntStream.range(0, 36).mapToObj(Slot::new).toList();

    public Slot getSlot(int index) { return slots.get(index); }

    /**
     * Does nothing here; Minecraft sends changed slots to the client.
     */
    public void broadcastChanges() {}
}
