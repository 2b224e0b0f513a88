/*
 * Declares the deferred registers for blocks and block entity types in the mimedex namespace, plus
 * one brick block and four block entity types on them. Each entry is a supplier that runs only
 * when Mimedex attaches the registers to the mod bus and Forge fires registration, so a
 * RegistryObject's get() works only after that.
 */
package block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
	/**
	 * Declared before the entries because Java runs static initializers in order, and each
	 * register call below needs this field already set.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mimedex");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "mimedex");

	public static final RegistryObject<Block> MISTRUM_BRICK = BLOCKS.register("mistrum_brick",
			() -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));

	public static final RegistryObject<BlockEntityType<TileEntityCore>> CORE = BLOCK_ENTITIES.register("core",
			() -> BlockEntityType.Builder.m_155273_(TileEntityCore::new).m_58966_(null));
	public static final RegistryObject<BlockEntityType<TileEntityEmbassy>> EMBASSY = BLOCK_ENTITIES.register("embassy",
			() -> BlockEntityType.Builder.m_155273_(TileEntityEmbassy::new).m_58966_(null));
	public static final RegistryObject<BlockEntityType<BlockEntity>> TOTEM = BLOCK_ENTITIES.register("totem",
			() -> BlockEntityType.Builder.<BlockEntity>m_155273_((pos, state) -> new BlockEntity(ModBlocks.TOTEM.get(), pos, state) {}).m_58966_(null));
	public static final RegistryObject<BlockEntityType<BlockEntity>> TUBIAN_OBELISK_ACTIVE = BLOCK_ENTITIES.register("tubian_obelisk_active",
			() -> BlockEntityType.Builder.<BlockEntity>m_155273_((pos, state) -> new BlockEntity(ModBlocks.TUBIAN_OBELISK_ACTIVE.get(), pos, state) {}).m_58966_(null));
}
