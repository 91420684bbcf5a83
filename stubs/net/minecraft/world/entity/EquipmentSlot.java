// Stand-in for Minecraft's EquipmentSlot: armor from feet to head, then the hands.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET, LEGS, CHEST, HEAD, MAINHAND, OFFHAND
}
