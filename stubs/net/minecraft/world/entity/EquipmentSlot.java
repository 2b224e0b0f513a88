// Stand-in for the host, Minecraft 1.18.2: the equipment slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot { OFFHAND, HEAD }
