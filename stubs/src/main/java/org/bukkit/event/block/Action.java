// Stand-in for Bukkit's Action: treading on a block, or a right click on it.
package org.bukkit.event.block;

public enum Action {
	PHYSICAL, RIGHT_CLICK_BLOCK
}
