// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class Item {
    public Item(Properties properties) {
    }

    // Used on a living entity
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        /**
         * The size is dropped; Minecraft's Properties stores it.
         */
        public Properties m_41487_(int maxStackSize) {
            return this;
        }
    }
}
