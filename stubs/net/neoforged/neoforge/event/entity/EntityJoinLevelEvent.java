// Stand-in for NeoForge's entity join event.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * Cannot be cancelled here, unlike NeoForge's event.
 */
public class EntityJoinLevelEvent extends Event {
    private final Object entity;
    private final Level level;

    public EntityJoinLevelEvent(Object entity, Level level) { this.entity = entity; this.level = level; }

    public Object getEntity() { return entity; }

    public Level getLevel() { return level; }
}
