// Stand-in for the host, Minecraft 1.18.2: a block state. Each block has one, so states compare by identity as in the game.
package net.minecraft.world.level.block.state;

public final class BlockState {
}
