// Stand-in for net.minecraft.world.level.block.ChestBlock (game/loader API; not the real code).
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** Chest; two side by side form a double chest (LEFT + RIGHT). */
public class ChestBlock extends Block {
	public static final EnumProperty<ChestType> TYPE = EnumProperty.create("type", ChestType.class);

	public ChestBlock(Properties properties) {
		super(properties);
		registerDefaultState(new BlockState(this, Map.of(TYPE, ChestType.SINGLE)));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}
