// Stands in for the Bukkit API, which no registry here serves: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Material {
	AIR, DIAMOND, EMERALD, REDSTONE, WATCH, NETHER_STAR, DIAMOND_SWORD, GHAST_TEAR, EYE_OF_ENDER, DIAMOND_AXE, BARRIER,
	BOOK_AND_QUILL, BEDROCK, FIREBALL, WORKBENCH, DIAMOND_PICKAXE, BLAZE_ROD, DIAMOND_HELMET, CARROT_ITEM
}
