// Stand-in for Forge's registries, with a few vanilla entity types.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        // Only six entity types registered; Forge's registry holds every registered one.
        for (String mob : new String[] {"zombie", "skeleton", "creeper", "pig", "cow"}) {
            ENTITY_TYPES.register(ResourceLocation.parse(mob), new EntityType(true));
        }
        ENTITY_TYPES.register(ResourceLocation.parse("item"), new EntityType(false));
    }
}
