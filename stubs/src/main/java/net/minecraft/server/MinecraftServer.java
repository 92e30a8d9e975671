// Stand-in for the game's server: loads a mod as Forge does, then takes console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(this);
    public final ServerLevel nether = new ServerLevel(this);
    public final Player player = new Player(overworld, 4);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.run(line);
        }
    }

    public static MinecraftServer start(String modClassName) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(modClassName);
        if (!modClass.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClassName + " is not a @Mod class");
        }
        modClass.getConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        // Only this one tab's event is posted; Forge posts one for each creative tab.
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        modBus.post(tab);
        for (Item item : tab.getEntries()) {
            System.out.println("Tab " + tab.getTabKey() + " holds " + ForgeRegistries.ITEMS.getKey(item));
        }
        MinecraftServer server = new MinecraftServer();
        // Registered once; Forge fires this event again on every data reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        return server;
    }

    public List<ServerLevel> m_129785_() {
        return List.of(overworld, nether);
    }

    /** spawn <entity> [the_nether], wand <entity>, op <level>, or a command typed by the player. */
    public void run(String line) {
        String[] words = line.trim().split(" ");
        try {
            switch (words[0]) {
                case "spawn" -> spawn(entityType(words[1]), words.length > 2 && words[2].equals("the_nether"));
                case "wand" -> wand(entityType(words[1]));
                case "op" -> player.permissionLevel = Integer.parseInt(words[1]);
                default -> dispatcher.execute(line.replaceFirst("^/", ""),
                    new CommandSourceStack(player.permissionLevel, overworld));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // Bad input and refused commands print their message here; a real server reports
            // command errors to the command's source.
            System.out.println(e.getMessage());
        }
    }

    private static EntityType entityType(String name) {
        EntityType type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(name));
        if (type == null) throw new IllegalArgumentException("Unknown entity type " + name);
        return type;
    }

    private void spawn(EntityType type, boolean inNether) {
        ServerLevel level = inNether ? nether : overworld;
        Entity entity = type.create(level);
        IEventBus bus = MinecraftForge.EVENT_BUS;
        MobSpawnEvent check = new MobSpawnEvent(entity, level);
        if (entity instanceof LivingEntity) bus.post(check);
        // Forge's spawn flow has more steps. Here a non-living entity meets only the join event,
        // and the first hook that denies or cancels ends the chain, so later events are not
        // posted.
        String stoppedAt = check.getResult() == Event.Result.DENY ? "the spawn check"
            : entity instanceof LivingEntity && bus.post(new MobSpawnEvent.FinalizeSpawn(entity, level)) ? "finalize"
            : bus.post(new EntityJoinLevelEvent(entity, level)) ? "joining" : null;
        if (stoppedAt == null) level.m_8583_().add(entity);
        System.out.println(ForgeRegistries.ENTITY_TYPES.getKey(type) + (inNether ? " in the_nether" : "")
            + (stoppedAt == null ? " spawned" : " was stopped at " + stoppedAt));
    }

    // The player uses the wand on the first living entity of the type in the overworld
    private void wand(EntityType type) {
        Item wand = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("mobwand:mob_wand"));
        for (Entity entity : overworld.m_8583_()) {
            if (entity.m_6095_() == type && entity instanceof LivingEntity target) {
                wand.m_6880_(new ItemStack(wand), player, target, InteractionHand.MAIN_HAND);
                return;
            }
        }
        System.out.println("No such entity in the overworld");
    }
}
