// Stand-in for Forge: a player acts on the world.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos pos;
    private final ItemStack itemStack;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, ItemStack itemStack) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
        this.itemStack = itemStack;
    }

    public Player getEntity() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public Level getLevel() {
        return player.m_9236_();
    }

    /** A player right-clicks a block, holding itemStack in hand. */
    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * Takes the stack as given; Forge's event takes a hit result and reads the stack from the
         * player's hand.
         */
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, ItemStack itemStack) {
            super(player, hand, pos, itemStack);
        }
    }
}
