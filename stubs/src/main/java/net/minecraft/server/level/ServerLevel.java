// Stand-in for Minecraft's ServerLevel; particles and sound are printed, not drawn.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = new RandomSource();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public List<Entity> m_8583_() {
        return entities;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public void m_8767_(String particle, double x, double y, double z, int count,
            double offsetX, double offsetY, double offsetZ, double speed) {
        // Goes to standard error, so a capture of standard output never holds particle or sound
        // lines.
        System.err.printf("particle %s x%d at %.1f %.1f %.1f%n", particle, count, x, y, z);
    }

    public void m_6263_(Player player, double x, double y, double z, String sound, SoundSource source,
            float volume, float pitch) {
        System.err.printf("sound %s at %.1f %.1f %.1f%n", sound, x, y, z);
    }
}
