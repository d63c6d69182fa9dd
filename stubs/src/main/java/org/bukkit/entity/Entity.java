// Stands in for the Bukkit API, which no registry here serves: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final EntityType type;
	private final World world;
	private final Location location;

	public Entity(EntityType type, World world, Location location) {
		this.type = type;
		this.world = world;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return world;
	}

	/** Takes the entity out of its world. */
	public void remove() {
		world.getEntities().remove(this);
	}

	/** The other entities of the world inside the box that reaches x, y and z each way from this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : world.getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	@Override
	public String toString() {
		return type + " at " + location;
	}
}
