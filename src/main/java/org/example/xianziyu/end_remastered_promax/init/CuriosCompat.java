/*
 * Attaches a Curios item capability to item stacks whose registry id equals one of sixteen fixed
 * ids in the "endrem" namespace. The Forge-bus handler looks up the stack item's registry key and
 * compares it against each constant in turn. On the first match it builds a new curio object bound
 * to that stack and passes it to attachCapability, which wraps it in a LazyOptional and a provider
 * and registers both with the event. Stacks with no key, or with any other id, get no capability.
 * The LazyOptional is invalidated through a listener registered on the event, so references to it
 * stop resolving once the stack's capabilities are invalidated.
 */
package org.example.xianziyu.end_remastered_promax.init;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.curios.BlackEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.ColdEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CorruptedEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CrypticEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.CursedEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.EvilEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.ExoticEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.GuardianEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.LostEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.MagicalEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.NetherEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.OldEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.RogueEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.UndeadEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.WitchEyeCurios;
import org.example.xianziyu.end_remastered_promax.curios.WitherEyeCurios;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Subscribing on the FORGE bus lets Forge find the static handler without explicit registration;
 * the modid here must match the mod's own id for that to happen.
 */
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CuriosCompat {
    /**
     * Ids are compared with equals, so both namespace and the rest of the id must match exactly;
     * supporting another item needs a new constant, a matching branch in the handler and a curio
     * class for it.
     */
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");
    private static final ResourceLocation LOST_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "lost_eye");
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");
    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");
    private static final ResourceLocation OLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");
    private static final ResourceLocation ROGUE_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");
    private static final ResourceLocation CURSED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cursed_eye");
    private static final ResourceLocation EVIL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "evil_eye");
    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");
    private static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");
    private static final ResourceLocation UNDEAD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");
    private static final ResourceLocation EXOTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "exotic_eye");
    private static final ResourceLocation CRYPTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cryptic_eye");

    /**
     * Runs for every ItemStack capability attachment, so non-matching stacks pay for up to sixteen
     * equals checks before falling through; for example a stack keyed endrem:witch_eye fails
     * twelve comparisons and matches on the thirteenth.
     */
    @SubscribeEvent
    public static void attachCuriosCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
        ItemStack stack = event.getObject();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Without a registry key there is nothing to compare against, so the stack is left
        // untouched.
        if (itemId == null) {
            return;
        }
        // Every branch returns after attaching, so a stack receives at most one curio capability
        // and only one key is ever added per event; the name passed is the m_135815_ string of the
        // matched constant.
        if (itemId.equals(COLD_EYE_ID)) {
            attachCapability(event, stack, COLD_EYE_ID.m_135815_(), new ColdEyeCurios(stack));
            return;
        }
        if (itemId.equals(NETHER_EYE_ID)) {
            attachCapability(event, stack, NETHER_EYE_ID.m_135815_(), new NetherEyeCurios(stack));
            return;
        }
        if (itemId.equals(LOST_EYE_ID)) {
            attachCapability(event, stack, LOST_EYE_ID.m_135815_(), new LostEyeCurios(stack));
            return;
        }
        if (itemId.equals(BLACK_EYE_ID)) {
            attachCapability(event, stack, BLACK_EYE_ID.m_135815_(), new BlackEyeCurios(stack));
            return;
        }
        if (itemId.equals(CORRUPTED_EYE_ID)) {
            attachCapability(event, stack, CORRUPTED_EYE_ID.m_135815_(), new CorruptedEyeCurios(stack));
            return;
        }
        if (itemId.equals(OLD_EYE_ID)) {
            attachCapability(event, stack, OLD_EYE_ID.m_135815_(), new OldEyeCurios(stack));
            return;
        }
        if (itemId.equals(ROGUE_EYE_ID)) {
            attachCapability(event, stack, ROGUE_EYE_ID.m_135815_(), new RogueEyeCurios(stack));
            return;
        }
        if (itemId.equals(CURSED_EYE_ID)) {
            attachCapability(event, stack, CURSED_EYE_ID.m_135815_(), new CursedEyeCurios(stack));
            return;
        }
        if (itemId.equals(EVIL_EYE_ID)) {
            attachCapability(event, stack, EVIL_EYE_ID.m_135815_(), new EvilEyeCurios(stack));
            return;
        }
        if (itemId.equals(GUARDIAN_EYE_ID)) {
            attachCapability(event, stack, GUARDIAN_EYE_ID.m_135815_(), new GuardianEyeCurios(stack));
            return;
        }
        if (itemId.equals(MAGICAL_EYE_ID)) {
            attachCapability(event, stack, MAGICAL_EYE_ID.m_135815_(), new MagicalEyeCurios(stack));
            return;
        }
        if (itemId.equals(WITHER_EYE_ID)) {
            attachCapability(event, stack, WITHER_EYE_ID.m_135815_(), new WitherEyeCurios(stack));
            return;
        }
        if (itemId.equals(WITCH_EYE_ID)) {
            attachCapability(event, stack, WITCH_EYE_ID.m_135815_(), new WitchEyeCurios(stack));
            return;
        }
        if (itemId.equals(UNDEAD_EYE_ID)) {
            attachCapability(event, stack, UNDEAD_EYE_ID.m_135815_(), new UndeadEyeCurios(stack));
            return;
        }
        if (itemId.equals(EXOTIC_EYE_ID)) {
            attachCapability(event, stack, EXOTIC_EYE_ID.m_135815_(), new ExoticEyeCurios(stack));
            return;
        }
        // Falling past this last branch means the id is not one of the listed eyes and no
        // capability is added.
        if (itemId.equals(CRYPTIC_EYE_ID)) {
            attachCapability(event, stack, CRYPTIC_EYE_ID.m_135815_(), new CrypticEyeCurios(stack));
            return;
        }
    }

    /**
     * Registers one curio instance for one stack under the key end_remastered_promax:<name>_curio;
     * a name of cold_eye, for example, gives end_remastered_promax:cold_eye_curio.
     */
    private static void attachCapability(AttachCapabilitiesEvent<ItemStack> event, ItemStack stack, String name, ICurio curio) {
        // The supplier returns the captured instance, so every resolution of this optional yields
        // the same curio object built for this stack.
        LazyOptional<ICurio> curioLazy = LazyOptional.of(() -> curio);
        ICapabilityProvider provider = new ICapabilityProvider() {
            @Nonnull
            @Override
            public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
                // orEmpty yields curioLazy only when the requested capability is the Curios item
                // capability and an empty optional for anything else; the side argument is
                // ignored.
                return CuriosCapability.ITEM.orEmpty(cap, curioLazy);
            }
        };
        // The event rejects a duplicate key on the same stack, which the single-branch dispatch
        // above avoids.
        event.addCapability(ResourceLocation.fromNamespaceAndPath("end_remastered_promax", name + "_curio"), provider);
        // Invalidating on the event's listener means anyone still holding curioLazy sees it empty
        // after the stack's capabilities are invalidated, instead of keeping the curio reachable.
        event.addListener(curioLazy::invalidate);
    }
}
