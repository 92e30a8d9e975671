// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

/**
 * Strings, not particle-type objects.
 */
public class ParticleTypes {
    public static final String f_123760_ = "f_123760_";
    public static final String f_123789_ = "f_123789_";
    public static final String f_123762_ = "f_123762_";
}
