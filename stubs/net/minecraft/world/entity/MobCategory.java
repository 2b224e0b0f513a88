// Stand-in for the host, Minecraft 1.18.2: the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER }
