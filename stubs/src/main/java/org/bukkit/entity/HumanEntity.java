// Stands in for the Bukkit API, which no registry here serves: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	private ItemStack cursor = new ItemStack(Material.AIR);
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(String name, World world) {
		super(EntityType.PLAYER, world, new Location(0, 0, 0));
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory in view: the one last opened, or the player's own. */
	public Inventory getOpenInventory() {
		return open == null ? inventory : open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	/** Opens an empty crafting grid and its result slot. */
	public void openWorkbench(Location location, boolean force) {
		openInventory(new Inventory(10, "Crafting"));
	}

	public void closeInventory() {
		open = null;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}
}
