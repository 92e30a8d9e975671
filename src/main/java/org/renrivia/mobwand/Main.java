/*
 * Mod entry point: the constructor wires the item register and event listeners and loads the saved
 * blacklist. Three handlers at highest priority on the Forge bus then keep blacklisted entity
 * types from spawning or joining a level, and a bulk routine removes existing ones. Each check
 * turns the entity type's registry key into its "namespace:path" string and looks it up in
 * MobWandItem.BLACKLISTED_MOBS, the set that the command and the wand edit. A type added while
 * running is caught at its next spawn or join without a restart.
 */
package org.renrivia.mobwand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(MobWandItem.MODID)
public class Main {
    /**
     * The deferred register holds the item until ITEMS.register hooks it into the mod bus in the
     * constructor, so MOB_WAND can only be resolved after registration.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MobWandItem.MODID);
    
    public static final RegistryObject<Item> MOB_WAND = ITEMS.register("mob_wand",
        () -> new MobWandItem(new Item.Properties().m_41487_(1)));
    
    public Main() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::addCreative);
        
        ITEMS.register(modEventBus);
        MinecraftForge.EVENT_BUS.register(this);
        
        // Load blacklist from config
        BlacklistConfig.loadBlacklist(MobWandItem.BLACKLISTED_MOBS);
    }
    
    private void setup(final FMLCommonSetupEvent event) {
        MobWandItem.LOGGER.info("MobWand mod initialized");
    }
    
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Adds the wand only to the tab whose key matches; other tabs are left alone.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(MOB_WAND);
        }
    }
    
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        BlacklistCommand.register(event.getDispatcher());
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onCheckMobSpawn(MobSpawnEvent event) {
        if (event.getLevel().m_5776_()) return;
        
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        // The lookup is an exact string match, case included, against values such as
        // "minecraft:zombie".
        if (MobWandItem.BLACKLISTED_MOBS.contains(entityId.toString())) {
            // Only the result is set here. If the spawn continues, the finalize and join handlers
            // below check the same set again.
            event.setResult(Event.Result.DENY);
        }
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onFinalizeMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getLevel().m_5776_()) return;
        
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (MobWandItem.BLACKLISTED_MOBS.contains(entityId.toString())) {
            event.setResult(Event.Result.DENY);
            // Both sets a DENY result and cancels the event.
            event.setCanceled(true);
        }
    }
    
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityJoinWorld(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Only living entities are checked here, so a blacklisted non-living type still joins,
        // although removeAllEntitiesOfType matches every entity type.
        if (!(event.getEntity() instanceof LivingEntity)) return;
        
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (MobWandItem.BLACKLISTED_MOBS.contains(entityId.toString())) {
            // Cancels the join and also calls m_146870_ on the entity itself.
            event.setCanceled(true);
            event.getEntity().m_146870_();
        }
    }
    
    /**
     * Called after a new ID enters the blacklist. Although it receives one level, it walks every
     * ServerLevel returned by that level's server. It returns early when m_7654_() yields null.
     */
    public static void removeAllEntitiesOfType(String entityId, ServerLevel level) {
        if (level.m_7654_() == null) return;
        
        int totalRemoved = 0;
        for (ServerLevel serverLevel : level.m_7654_().m_129785_()) {
            // Matches are gathered first and removed in a second loop, so the walk over m_8583_()
            // is not interleaved with the removals.
            List<Entity> toRemove = new ArrayList<>();
            for (Entity entity : serverLevel.m_8583_()) {
                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
                // Compares the full string, so an ID passed without a namespace would match
                // nothing; both callers pass normalised "namespace:path" IDs.
                if (id.toString().equals(entityId)) {
                    toRemove.add(entity);
                }
            }
            
            for (Entity entity : toRemove) {
                entity.m_146870_();
            }
            // The total summed across levels only drives the log line: 4 entities in one level and
            // 2 in another logs 6.
            totalRemoved += toRemove.size();
        }

        if (totalRemoved > 0) {
            MobWandItem.LOGGER.info("Removed {} entities of type {}", totalRemoved, entityId);
        }
    }
}
