// Stand-in for the host, Minecraft 1.18.2: the material of a block.
package net.minecraft.world.level.material;

public final class Material {
	public static final Material f_76278_ = new Material();
}
