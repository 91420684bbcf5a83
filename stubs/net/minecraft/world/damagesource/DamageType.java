// Stand-in for Minecraft's DamageType: the registry that damage type tags belong to.
package net.minecraft.world.damagesource;

public class DamageType {
}
