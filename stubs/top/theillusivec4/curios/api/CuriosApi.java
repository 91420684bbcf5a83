// Stand-in for the Curios API's CuriosApi.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public class CuriosApi {
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Present for any entity, unlike Curios, which gives an empty optional when the entity
        // lacks the inventory capability.
        return LazyOptional.of(() -> CuriosInventory.of(entity));
    }
}
