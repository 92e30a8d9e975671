// Stand-in for Minecraft's Player; chat goes to standard output.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int permissionLevel;

    public Player(Level level, int permissionLevel) {
        // Null type here; Minecraft players have the player type.
        super(null, level);
        this.permissionLevel = permissionLevel;
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public void m_213846_(Component message) {
        System.out.println(message.text());
    }
}
