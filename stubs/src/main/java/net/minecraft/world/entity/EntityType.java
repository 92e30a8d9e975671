// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType {
    private final boolean living;

    public EntityType(boolean living) {
        this.living = living;
    }

    public Entity create(Level level) {
        // Never null here, unlike Minecraft.
        return living ? new LivingEntity(this, level) : new Entity(this, level);
    }
}
