/*
 * Registers the /mobwand command tree, whose four literal subcommands read and edit the shared
 * in-memory blacklist MobWandItem.BLACKLISTED_MOBS. Typed IDs are trimmed and given the
 * "minecraft:" namespace when they have none, so they match the "namespace:path" strings the spawn
 * hooks in Main compare against. Each change made by add, remove or clear is written to disk
 * through MobWandItem.saveBlacklist. Add also removes existing instances of the type across the
 * server's levels through Main.removeAllEntitiesOfType.
 */
package org.renrivia.mobwand;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.registries.ForgeRegistries;

public class BlacklistCommand {
    /**
     * Called from Main.onRegisterCommands. The requires predicate sits on the root, so it gates
     * every branch below it, and a source that fails it can run none of the subcommands.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("mobwand")
            .requires(source -> source.m_6761_(2))
            
            // List command
            .then(Commands.m_82127_("list")
                .executes(context -> {
                    // An empty set gives a single yellow line. Otherwise a header is sent, then
                    // one gray line per entry in the HashSet's iteration order, which is
                    // unspecified.
                    if (MobWandItem.BLACKLISTED_MOBS.isEmpty()) {
                        context.getSource().m_288197_(() -> 
                            Component.m_237113_("No mobs are blacklisted.").m_130940_(ChatFormatting.YELLOW), false);
                    } else {
                        context.getSource().m_288197_(() -> 
                            Component.m_237113_("Blacklisted mobs:").m_130940_(ChatFormatting.YELLOW), false);
                        
                        for (String mob : MobWandItem.BLACKLISTED_MOBS) {
                            context.getSource().m_288197_(() -> 
                                Component.m_237113_("- " + mob).m_130940_(ChatFormatting.GRAY), false);
                        }
                    }
                    // Returns 1 in both branches, so listing never reports failure.
                    return 1;
                })
            )
            
            // Add command
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("mob", StringArgumentType.greedyString())
                    .executes(context -> {
                        // greedyString takes the rest of the input, spaces included, and trim only
                        // strips the ends: " zombie " becomes "zombie".
                        String inputMob = StringArgumentType.getString(context, "mob").trim();
                        
                        try {
                            // An ID without a colon gets the default namespace, so "zombie"
                            // becomes "minecraft:zombie", while "somemod:beast" is kept as typed.
                            String mob = !inputMob.contains(":") ? "minecraft:" + inputMob : inputMob;
                            
                            // Validate the entity ID exists
                            ResourceLocation entityId = ResourceLocation.parse(mob);
                            // The registry check runs before the set is touched. An unregistered
                            // ID such as "minecraft:notamob" is reported and returns 0 without
                            // being stored or saved.
                            if (!ForgeRegistries.ENTITY_TYPES.containsKey(entityId)) {
                                context.getSource().m_81352_(
                                    Component.m_237113_("Entity type " + mob + " does not exist!").m_130940_(ChatFormatting.RED));
                                return 0;
                            }
                            
                            // Add to blacklist
                            if (MobWandItem.BLACKLISTED_MOBS.add(mob)) {
                                context.getSource().m_288197_(() -> 
                                    Component.m_237113_("Added " + mob + " to blacklist").m_130940_(ChatFormatting.GREEN), true);
                                
                                // Remove existing instances if server-side level exists
                                if (context.getSource().m_81372_() instanceof ServerLevel) {
                                    // The ID is already in the set at this point, so the spawn and
                                    // join hooks block new instances while the existing ones are
                                    // being removed. The instanceof test also fails on null, which
                                    // skips removal.
                                    Main.removeAllEntitiesOfType(mob, context.getSource().m_81372_());
                                }
                                
                                // Save to disk
                                MobWandItem.saveBlacklist();
                            } else {
                                // Set.add returned false because the ID was already present, so
                                // neither removal nor saving runs.
                                context.getSource().m_81352_(
                                    Component.m_237113_(mob + " is already blacklisted").m_130940_(ChatFormatting.RED));
                            }
                            // Returns 1 for both a new entry and a duplicate; only the message
                            // differs.
                            return 1;
                        } catch (Exception e) {
                            // Reached when ResourceLocation.parse throws on a malformed ID, for
                            // example one containing spaces. The catch on Exception also covers
                            // anything thrown later in the try. Returns 0.
                            context.getSource().m_81352_(
                                Component.m_237113_("Invalid mob ID format: " + inputMob).m_130940_(ChatFormatting.RED));
                            return 0;
                        }
                    })
                )
            )
            
            // Remove command
            .then(Commands.m_82127_("remove")
                .then(Commands.m_82129_("mob", StringArgumentType.greedyString())
                    .executes(context -> {
                        String inputMob = StringArgumentType.getString(context, "mob").trim();
                        
                        // Uses the same normalisation as add but does no parse or registry lookup,
                        // so any stored string can be removed even if its type is no longer
                        // registered.
                        String mob = !inputMob.contains(":") ? "minecraft:" + inputMob : inputMob;
                        
                        // Set.remove returns false when the ID is absent; in that case nothing is
                        // saved.
                        if (MobWandItem.BLACKLISTED_MOBS.remove(mob)) {
                            context.getSource().m_288197_(() -> 
                                Component.m_237113_("Removed " + mob + " from blacklist").m_130940_(ChatFormatting.GREEN), true);
                            
                            // Save to disk
                            MobWandItem.saveBlacklist();
                        } else {
                            context.getSource().m_81352_(
                                Component.m_237113_(mob + " was not blacklisted").m_130940_(ChatFormatting.RED));
                        }
                        // Returns 1 even when the ID was not present.
                        return 1;
                    })
                )
            )
            
            // Clear command
            .then(Commands.m_82127_("clear")
                .executes(context -> {
                    // The size is read before clear so the message reports how many entries were
                    // dropped: with three entries it says "Cleared 3 mobs". The lambda also needs
                    // this effectively final copy.
                    int count = MobWandItem.BLACKLISTED_MOBS.size();
                    // Emptying the set does not bring back entities removed earlier; it only stops
                    // the spawn hooks from blocking those types.
                    MobWandItem.BLACKLISTED_MOBS.clear();
                    
                    // Save empty blacklist to disk
                    MobWandItem.saveBlacklist();
                    
                    context.getSource().m_288197_(() -> 
                        Component.m_237113_("Cleared " + count + " mobs from the blacklist").m_130940_(ChatFormatting.GREEN), true);
                    return 1;
                })
            )
        );
    }
}
