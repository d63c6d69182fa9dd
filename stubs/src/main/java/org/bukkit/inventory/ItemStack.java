// Stands in for the Bukkit API, which no registry here serves: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** A single item; two stacks are equal when their type and meta are. */
public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	/** A copy: changes reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && ((ItemStack) o).type == type && ((ItemStack) o).meta.equals(meta);
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + meta.hashCode();
	}

	@Override
	public String toString() {
		return meta.getDisplayName() == null ? type.toString() : type + " \"" + meta.getDisplayName() + "\"";
	}
}
