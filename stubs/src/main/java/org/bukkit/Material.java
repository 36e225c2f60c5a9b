// Stand-in for Bukkit's Material: the blocks that the plugin names, and stone for any other.
package org.bukkit;

public enum Material {
	SOIL, CHEST, FURNACE, TRAP_DOOR, TRAPPED_CHEST, WOODEN_DOOR, WORKBENCH, ENCHANTMENT_TABLE, FENCE_GATE,
	DROPPER, DISPENSER, LEVER, STONE_BUTTON, WOOD_BUTTON, ENDER_CHEST, STONE
}
