// Stand-in for Curios' inventory of a wearer: a fixed number of charm slots whose curios change attributes and tick.
package top.theillusivec4.curios.common;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosInventory implements ICuriosItemHandler, IItemHandlerModifiable {
    /**
     * A fixed sixteen slots of one type, unlike Curios, where slot types and their counts come
     * from data.
     */
    private static final int SLOTS = 16;
    private static final String SLOT = "charm";
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    private final LivingEntity wearer;
    private final ItemStack[] stacks = new ItemStack[SLOTS];

    private CuriosInventory(LivingEntity wearer) {
        this.wearer = wearer;
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public static CuriosInventory of(LivingEntity wearer) {
        return INVENTORIES.computeIfAbsent(wearer, CuriosInventory::new);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        CuriosInventory inventory = INVENTORIES.get(event.getEntity());
        if (inventory == null) return;
        for (int i = 0; i < SLOTS; i++) {
            int index = i;
            curio(inventory.stacks[i]).ifPresent(curio -> curio.curioTick(inventory.context(index)));
        }
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        for (int i = 0; i < SLOTS; i++) {
            if (!stacks[i].m_41619_() && filter.test(stacks[i])) return Optional.of(new SlotResult(context(i), stacks[i]));
        }
        return Optional.empty();
    }

    @Override
    public IItemHandlerModifiable getEquippedCurios() {
        return this;
    }

    @Override
    public int getSlots() {
        return SLOTS;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    // The stack leaving takes its modifiers off the wearer; the stack coming puts its own on
    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // Curio onEquip and onUnequip are never called here, unlike Curios, which calls them when
        // a slot's stack changes.
        modifiers(slot).forEach((attribute, modifier) -> wearer.getAttribute(attribute).removeModifier(modifier.id()));
        stacks[slot] = stack;
        modifiers(slot).forEach((attribute, modifier) -> wearer.getAttribute(attribute).addTransientModifier(modifier));
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        // The identifier is ignored and the index goes straight to the charm slots, unlike Curios,
        // which picks the slot type by identifier.
        setStackInSlot(index, stack);
    }

    private Multimap<Attribute, AttributeModifier> modifiers(int slot) {
        UUID uuid = UUID.nameUUIDFromBytes((SLOT + slot).getBytes(StandardCharsets.UTF_8));
        return curio(stacks[slot]).map(curio -> curio.getAttributeModifiers(context(slot), uuid)).orElse(ImmutableMultimap.of());
    }

    private SlotContext context(int slot) {
        return new SlotContext(SLOT, wearer, slot);
    }

    private static Optional<ICurio> curio(ItemStack stack) {
        return stack.getCapability(CuriosCapability.ITEM).resolve();
    }
}
