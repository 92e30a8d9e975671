/*
 * The wand item, which also owns the state shared by every other class: the blacklist set, the mod
 * ID and the logger. Using it on a living target as an operator adds the target's type ID to the
 * set. It then shows particles and a sound at the target, removes all existing entities of that
 * type across the server's levels, and saves the set to disk.
 */
package org.renrivia.mobwand;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobWandItem extends Item {
    public static final String MODID = "mobwand";
    /**
     * The single in-memory blacklist of "namespace:path" strings. BlacklistConfig fills it when
     * Main is constructed, and the wand and the /mobwand command edit it, each saving after a
     * change.
     */
    public static final Set<String> BLACKLISTED_MOBS = new HashSet<>();
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
    
    public MobWandItem(Properties properties) {
        super(properties);
    }
    
    /**
     * Writes the current set through BlacklistConfig; callers invoke it after each change.
     */
    public static void saveBlacklist() {
        BlacklistConfig.saveBlacklist(BLACKLISTED_MOBS);
    }
    
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The cast to ServerLevel below is reached only when this check passes.
        if (!player.m_9236_().f_46443_ && player.m_20310_(2)) { // Requires OP level 2
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
            ServerLevel serverLevel = (ServerLevel) player.m_9236_();
            
            // A repeat use changes nothing and saves nothing; it only tells the player the exact
            // remove command for this ID.
            if (BLACKLISTED_MOBS.contains(entityId.toString())) {
                player.m_213846_(Component.m_237113_(entityId + " is already blacklisted").m_130940_(ChatFormatting.YELLOW));
                player.m_213846_(Component.m_237113_("Use '/mobwand remove " + entityId + "' to remove it from the blacklist").m_130940_(ChatFormatting.GRAY));
            } else {
                // Add to blacklist and remove existing entities
                BLACKLISTED_MOBS.add(entityId.toString());
                player.m_213846_(Component.m_237113_("Added " + entityId + " to blacklist").m_130940_(ChatFormatting.GREEN));
                spawnParticles(serverLevel, target);
                
                // Remove all existing instances of this mob
                Main.removeAllEntitiesOfType(entityId.toString(), serverLevel);
                
                // Save to disk
                saveBlacklist();
            }
        }
        
        // SUCCESS is returned in every case, including when the check above fails and nothing
        // happens.
        return InteractionResult.SUCCESS;
    }
    
    /**
     * Runs 50 rounds at the target's position raised by 1 on the Y axis, with random offsets
     * scaled by 0.5. The first particle type is sent every round (50 times), the second on even
     * rounds (25 times: 0, 2 … 48) and the third on multiples of 3 (17 times: 0, 3 … 48). One
     * sound then plays at the target's unraised position.
     */
    private void spawnParticles(ServerLevel level, LivingEntity target) {
        // Spawn particles around the target
        for (int i = 0; i < 50; i++) {
            double offsetX = level.m_213780_().m_188583_() * 0.5;
            double offsetY = level.m_213780_().m_188583_() * 0.5;
            double offsetZ = level.m_213780_().m_188583_() * 0.5;
            
            level.m_8767_(ParticleTypes.f_123760_,
                target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                1, offsetX, offsetY, offsetZ, 0.1);
            
            if (i % 2 == 0) {
                level.m_8767_(ParticleTypes.f_123789_,
                    target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                    1, offsetX, offsetY, offsetZ, 0.1);
            }
            
            if (i % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123762_,
                    target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                    1, offsetX, offsetY, offsetZ, 0.1);
            }
        }
        
        // Play sound effect
        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
            SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.8F);
    }
}
