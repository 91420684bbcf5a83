// Stand-in for the Curios API's ICuriosItemHandler: a wearer's curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    IItemHandlerModifiable getEquippedCurios();

    int getSlots();

    void setEquippedCurio(String identifier, int index, ItemStack stack);
}
