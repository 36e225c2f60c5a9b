// Stand-in for Bukkit's Vector: three coordinates, kept in a configuration as a map of x, y and z.
package org.bukkit.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;

public class Vector {
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location toLocation(World world) {
		return new Location(world, x, y, z, 0, 0);
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("x", x);
		map.put("y", y);
		map.put("z", z);
		return map;
	}

	public static Vector deserialize(Map<?, ?> map) {
		return new Vector(((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(),
				((Number) map.get("z")).doubleValue());
	}
}
