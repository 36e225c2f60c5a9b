// Stand-in for Bukkit's EntityInteractEvent: an entity of some type treads on a block.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityInteractEvent extends Event implements Cancellable {
	private final EntityType entityType;
	private final Block block;

	public EntityInteractEvent(EntityType entityType, Block block) {
		this.entityType = entityType;
		this.block = block;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public Block getBlock() {
		return block;
	}
}
