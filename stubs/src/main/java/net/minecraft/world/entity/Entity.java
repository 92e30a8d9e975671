// Stand-in for Minecraft's Entity, standing at the level's origin.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType type;
    private final Level level;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    // Discard: the entity leaves its level
    public void m_146870_() {
        // Client-side entities stay unremoved here; Minecraft marks any discarded entity removed.
        if (level instanceof ServerLevel serverLevel) serverLevel.m_8583_().remove(this);
    }

    public double m_20185_() {
        return 0;
    }

    public double m_20186_() {
        return 0;
    }

    public double m_20189_() {
        return 0;
    }
}
