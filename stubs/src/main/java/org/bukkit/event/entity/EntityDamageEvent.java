// Stand-in for Bukkit's EntityDamageEvent: an entity is about to take damage of some cause.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	/** The causes that the plugin names, and lava for any other. */
	public enum DamageCause {
		DROWNING, ENTITY_ATTACK, PROJECTILE, FALL, LAVA
	}
}
