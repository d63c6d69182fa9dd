/*
 * Turns clicks in the plugin's admin menu into server actions. Each clicked item is compared with
 * the menu items held by SuperAdmin, and a matching branch runs that item's action and then
 * cancels the click so the icon stays in the menu. The vanish and global mute toggles read and
 * write state kept on SuperAdmin, and ChatListener and LeaveListener read that same state. Clicks
 * in other inventories, on empty slots or on items that match no branch are not acted on.
 */
package me.midaro.superadmin20.listeners;

import java.util.Arrays;

import me.midaro.superadmin20.SuperAdmin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InventoryListener implements Listener {

	private SuperAdmin plugin;

	public InventoryListener(SuperAdmin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Only the single inventory returned by getGUI is handled; every other inventory's clicks
		// pass through untouched.
		if (!e.getInventory().equals(plugin.getGUI())) {
			return;
		}
		// The cast requires the clicker to be a Player.
		Player p = (Player) e.getWhoClicked();
		if (e.getCurrentItem() != null) {
			if (e.getCursor() == null) {
				return;
			}

			// Branches match by ItemStack.equals, which compares type, amount and meta. A menu
			// item whose name, lore or amount changes therefore stops matching its branch.
			if (e.getCurrentItem().equals(plugin.getCreative())) {
				p.setGameMode(GameMode.CREATIVE);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getSurvival())) {
				p.setGameMode(GameMode.SURVIVAL);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getHeal())) {
				// Sets health and food to 20, the default maximum for each, then removes each
				// active potion effect one type at a time.
				p.setHealth(20.0);
				p.setFoodLevel(20);

				for (PotionEffect potion : p.getActivePotionEffects()) {
					p.removePotionEffect(potion.getType());
				}

				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getDay())) {
				// Time 0 is sunrise in the world's tick clock.
				p.getWorld().setTime(0);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getNight())) {
				// 18000 ticks is midnight.
				p.getWorld().setTime(18000);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getSword())) {
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);

				ItemMeta swordmeta = sword.getItemMeta();
				swordmeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "Admin Sword");
				swordmeta.setLore(Arrays.asList(ChatColor.DARK_RED + "Very dangerous!", ChatColor.DARK_RED + "Use at own risk!"));
				// The true argument lifts the normal level cap, so both enchantments are applied
				// at level 1000.
				swordmeta.addEnchant(Enchantment.DAMAGE_ALL, 1000, true);
				swordmeta.addEnchant(Enchantment.DURABILITY, 1000, true);
				sword.setItemMeta(swordmeta);

				p.getInventory().addItem(sword);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getSun())) {
				p.getWorld().setStorm(false);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getVanishItem())) {
				// Vanish toggles on membership in the UUID set from getVanished. When the clicker
				// is not vanished, they are hidden only from viewers lacking
				// superadmin.vanish.see, and then their UUID is recorded.
				if (!plugin.getVanished().contains(p.getUniqueId())) {
					for (Player player : Bukkit.getServer().getOnlinePlayers()) {
						if (!player.hasPermission("superadmin.vanish.see")) {
							player.hidePlayer(p);
						}
					}
					plugin.addVanish(p.getUniqueId());
				} else {
					// Unvanishing shows the player to every online player, whatever their
					// permissions.
					for (Player player : Bukkit.getServer().getOnlinePlayers()) {
						player.showPlayer(p);
					}
					plugin.removeVanish(p.getUniqueId());
				}
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getButcher())) {
				// Scans a box reaching 100 blocks each way from the clicker; the long condition
				// skips any type that is not in its list.
				for (Entity ent : p.getNearbyEntities(100, 100, 100)) {
					// Only hostile mobs are removed
					if (ent.getType() != EntityType.BLAZE && ent.getType() != EntityType.CREEPER && ent.getType() != EntityType.ELDER_GUARDIAN
							&& ent.getType() != EntityType.ENDERMITE && ent.getType() != EntityType.ENDERMAN && ent.getType() != EntityType.EVOKER
							&& ent.getType() != EntityType.GHAST && ent.getType() != EntityType.GUARDIAN && ent.getType() != EntityType.HUSK
							&& ent.getType() != EntityType.MAGMA_CUBE && ent.getType() != EntityType.SHULKER && ent.getType() != EntityType.SILVERFISH
							&& ent.getType() != EntityType.SKELETON && ent.getType() != EntityType.SLIME && ent.getType() != EntityType.STRAY
							&& ent.getType() != EntityType.VEX && ent.getType() != EntityType.WITCH && ent.getType() != EntityType.VINDICATOR
							&& ent.getType() != EntityType.ZOMBIE && ent.getType() != EntityType.ZOMBIE_VILLAGER
							&& ent.getType() != EntityType.PIG_ZOMBIE && ent.getType() != EntityType.ENDER_DRAGON
							&& ent.getType() != EntityType.WITHER && ent.getType() != EntityType.WITHER_SKELETON
							&& ent.getType() != EntityType.CAVE_SPIDER && ent.getType() != EntityType.SPIDER) {
						continue;
					}
					ent.remove();
				}
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getGlobalMuteItem())) {
				// Flips the flag that ChatListener checks, and announces the new state to all
				// online players.
				if (plugin.getGlobalMute()) {
					plugin.setGlobalMute(false);
					Bukkit.getServer().broadcastMessage(ChatColor.GREEN.toString() + ChatColor.BOLD + "Global mute has been disabled.");
				} else {
					plugin.setGlobalMute(true);
					Bukkit.getServer().broadcastMessage(ChatColor.RED.toString() + ChatColor.BOLD + "Global mute has been enabled.");
				}
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getClearChat())) {
				// cleared becomes true once a non-exempt player has been sent 500 blank lines, and
				// the announcement is broadcast only then. Example: if every online player holds
				// superadmin.clearchat.exempt, nothing is sent and nothing is announced.
				boolean cleared = false;
				for (Player player : Bukkit.getServer().getOnlinePlayers()) {
					if (player.hasPermission("superadmin.clearchat.exempt")) {
						continue;
					} else {
						for (int i = 0; i < 500; i++) {
							player.sendMessage("");
						}
						cleared = true;
					}
				}
				if (cleared) {
					Bukkit.getServer().broadcastMessage(
							ChatColor.RED.toString() + ChatColor.BOLD + "The chat has been cleared by " + p.getName());
				}
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getClearInv())) {
				p.getInventory().clear();
				// Armor slots are emptied as a separate step from the main contents cleared above.
				p.getInventory().setArmorContents(null);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getKillall())) {
				// Unlike the butcher, this removes every entity within 200 blocks of any online
				// player, including mobs, animals and dropped items. Only armor stands, paintings,
				// item frames and players are kept.
				for (Player player : Bukkit.getServer().getOnlinePlayers()) {
					for (Entity ent : player.getNearbyEntities(200, 200, 200)) {
						if (ent.getType() != EntityType.ARMOR_STAND && ent.getType() != EntityType.PAINTING && ent.getType() != EntityType.PLAYER
								&& ent.getType() != EntityType.ITEM_FRAME) {
							ent.remove();
						}
					}
				}
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getWorkbench())) {
				// Opens a crafting grid that is not tied to any block; true forces it open.
				p.openWorkbench(null, true);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getPeaceful())) {
				p.getWorld().setDifficulty(Difficulty.PEACEFUL);
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getCycle())) {
				// Cycles peaceful, easy, normal, hard and back to peaceful, changing one step per
				// click and messaging only the clicker.
				if (p.getWorld().getDifficulty() == Difficulty.PEACEFUL) {
					p.getWorld().setDifficulty(Difficulty.EASY);
					p.sendMessage(ChatColor.GREEN + "Difficulty changed to easy");
				} else if (p.getWorld().getDifficulty() == Difficulty.EASY) {
					p.getWorld().setDifficulty(Difficulty.NORMAL);
					p.sendMessage(ChatColor.GREEN + "Difficulty changed to normal");
				} else if (p.getWorld().getDifficulty() == Difficulty.NORMAL) {
					p.getWorld().setDifficulty(Difficulty.HARD);
					p.sendMessage(ChatColor.GREEN + "Difficulty changed to hard");
				} else if (p.getWorld().getDifficulty() == Difficulty.HARD) {
					p.getWorld().setDifficulty(Difficulty.PEACEFUL);
					p.sendMessage(ChatColor.GREEN + "Difficulty changed to peaceful");
				}
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getNightVision())) {
				// 1000000 ticks at amplifier 0 gives level-one night vision for about 50000
				// seconds.
				p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 0));
				e.setCancelled(true);
			} else if (e.getCurrentItem().equals(plugin.getReload())) {
				// The clicker's menu is closed before Bukkit reloads every plugin.
				p.closeInventory();
				Bukkit.getServer().reload();
				e.setCancelled(true);
			}

		} else {
			return;
		}
	}

}
