// Stands in for the Bukkit API, which no registry here serves: only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

	private long time;
	private boolean storm;
	private Difficulty difficulty = Difficulty.NORMAL;
	private final List<Entity> entities = new ArrayList<Entity>();

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	/** The live list: players and mobs in the world. */
	public List<Entity> getEntities() {
		return entities;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity entity = new Entity(type, this, loc);
		entities.add(entity);
		return entity;
	}
}
