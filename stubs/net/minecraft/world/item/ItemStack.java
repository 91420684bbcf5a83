// Stand-in for Minecraft's ItemStack with Forge's capabilities: made, it posts AttachCapabilitiesEvent.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    /**
     * Fixed here; Minecraft's ItemStack can grow, shrink or set its count.
     */
    private final int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private final List<ICapabilityProvider> capabilities;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        AttachCapabilitiesEvent<ItemStack> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = List.copyOf(event.getCapabilities().values());
    }

    public Item m_41720_() {
        return item;
    }

    // copy()
    public ItemStack m_41777_() {
        if (m_41619_()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    // isEmpty()
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    // isDamaged()
    public boolean m_41768_() {
        // Minecraft also treats a stack marked Unbreakable as undamaged.
        return m_41776_() > 0 && damage > 0;
    }

    public int m_41773_() {
        return damage;
    }

    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int m_41776_() {
        return m_41619_() ? 0 : item.getMaxDamage();
    }

    public void enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getAllEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(capability, null);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    // The lines that the mods add to this stack's tooltip
    public List<Component> getTooltipLines() {
        // Starts empty, so only listener lines appear; Minecraft's version takes a player and
        // tooltip flag and first adds the name and vanilla lines.
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
