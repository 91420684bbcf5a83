// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Unlike Minecraft's, corners are not sorted into min and max.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

    public AABB(BlockPos pos) {
        this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    // inflate(r)
    public AABB m_82400_(double r) {
        return new AABB(minX - r, minY - r, minZ - r, maxX + r, maxY + r, maxZ + r);
    }

    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
}
