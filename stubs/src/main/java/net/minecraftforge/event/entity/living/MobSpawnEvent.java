// Stand-in for Forge's MobSpawnEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityEvent;

public class MobSpawnEvent extends EntityEvent {
    /**
     * Forge's is abstract; here it is posted itself.
     */
    public MobSpawnEvent(Entity entity, Level level) {
        super(entity, level);
    }

    public static class FinalizeSpawn extends MobSpawnEvent {
        public FinalizeSpawn(Entity entity, Level level) {
            super(entity, level);
        }
    }
}
