/*
 * Keeps the plugin's in-memory admin state and shares it with the command executors and listeners,
 * each of which is given this instance. Turning admin mode on records the player's UUID, saves
 * their inventory and armor under that UUID, empties both, switches them to creative, adds night
 * vision and hides them from players who lack the see permission. Turning it off shows the player
 * again, removes night vision, restores the saved items and drops the UUID from every list and
 * map. openGUI builds an 18-slot menu and keeps each button in a field that the getters expose,
 * and the global-mute flag and vanish list are shared through plain accessors.
 */
package me.midaro.superadmin20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import me.midaro.superadmin20.commands.AdminGUI;
import me.midaro.superadmin20.commands.AdminToggle;
import me.midaro.superadmin20.listeners.ChatListener;
import me.midaro.superadmin20.listeners.InventoryListener;
import me.midaro.superadmin20.listeners.JoinListener;
import me.midaro.superadmin20.listeners.LeaveListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SuperAdmin extends JavaPlugin {
	
	/**
	 * UUIDs of players in admin mode. enableAdmin appends without checking for duplicates, so it
	 * is AdminToggle's isToggled test that keeps one entry per player.
	 */
	private ArrayList<UUID> toggled = new ArrayList<UUID>();
	/**
	 * UUIDs counted as vanished. enableAdmin adds only when absent, but addVanish appends
	 * unconditionally, and ArrayList.remove drops only the first match, so a UUID added twice
	 * needs two removals.
	 */
	private ArrayList<UUID> vanish = new ArrayList<UUID>();
	/**
	 * Inventory contents saved by enableAdmin, keyed by player UUID; disableAdmin reads them back
	 * and then deletes the entry.
	 */
	private HashMap<UUID, ItemStack[]> items = new HashMap<UUID, ItemStack[]>();
	/**
	 * Armor slots, saved and cleared under the same key and at the same points as items.
	 */
	private HashMap<UUID, ItemStack[]> armor = new HashMap<UUID, ItemStack[]>();
	/**
	 * Created on the first openGUI call and shared by every admin after it, so getGUI returns null
	 * before that call. The item getters return whatever was built last.
	 */
	private Inventory gui;
	/**
	 * Menu buttons, all null until the first openGUI call and replaced by new instances on every
	 * later call, each matching the stack placed in its GUI slot.
	 */
	private ItemStack creative, survival, heal, day, night, sword, sun, vanishitem, butcher,
	globalmuteitem, clearchat, clearinv, killall, workbench, peaceful, cycledif, nightvision,
	reload;
	/**
	 * Starts false and changes only through setGlobalMute.
	 */
	private boolean globalmute;
	
	public void onEnable() {
		// Both steps hand this same instance to the objects they create, so the listeners and
		// executors share the lists and maps held here.
		registerEvents();
		registerCommands();
	}
	public void onDisable() {
		// The saved inventories exist only in this object's maps, so each online admin is switched
		// back here to receive their items before the plugin is unloaded.
		for(Player p : Bukkit.getServer().getOnlinePlayers()) {
			if(isToggled(p)) {
				disableAdmin(p);
			}
		}
	}
	
	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JoinListener(this), this);
		pm.registerEvents(new LeaveListener(this), this);
		pm.registerEvents(new ChatListener(this), this);
		pm.registerEvents(new InventoryListener(this), this);
	}
	
	public void registerCommands() {
		// getCommand returns null for a name missing from the plugin description, so these names
		// must match the ones declared there.
		getCommand("toggleadmin").setExecutor(new AdminToggle(this));
		getCommand("admingui").setExecutor(new AdminGUI(this));
	}
	
	public void enableAdmin(Player p) {
		// The UUID is added first, so isToggled reports true from here on.
		toggled.add(p.getUniqueId());
		if(!vanish.contains(p.getUniqueId())) {
			vanish.add(p.getUniqueId());
		}
		// The snapshot is taken before clear; reading the inventory after clearing would save
		// emptied slots instead of the player's items.
		items.put(p.getUniqueId(), p.getInventory().getContents());
		armor.put(p.getUniqueId(), p.getInventory().getArmorContents());
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.setGameMode(GameMode.CREATIVE);
		// The duration is in ticks: 10,000,000 / 20 per second = 500,000 seconds, about 139 hours.
		// Amplifier 1 means level II.
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 10000000, 1));
		// Only viewers without superadmin.vanish.see are hidden from, and only players online at
		// this moment; players who join later are not reached by this loop.
		for(Player player : Bukkit.getServer().getOnlinePlayers()) {
			if(!player.hasPermission("superadmin.vanish.see")) {
				player.hidePlayer(p);
			}
		}
		p.sendMessage(ChatColor.GREEN + "Admin mode enabled.");
	}
	
	public void disableAdmin(Player p) {
		p.sendMessage(ChatColor.GREEN + "Admin mode disabled.");
		// Every online player is shown the admin, whatever their permission, which reverses any
		// hiding that enableAdmin did.
		for(Player player : Bukkit.getServer().getOnlinePlayers()) {
			player.showPlayer(p);
		}
		// Removes any night vision effect, not only the one enableAdmin added.
		p.removePotionEffect(PotionEffectType.NIGHT_VISION);
		// The saved arrays are read before the remove calls below; after removal, get would return
		// null for this UUID.
		p.getInventory().setContents(items.get(p.getUniqueId()));
		p.getInventory().setArmorContents(armor.get(p.getUniqueId()));
		items.remove(p.getUniqueId());
		armor.remove(p.getUniqueId());
		// Leaving admin mode also ends vanish, even when the player was already on the list before
		// enableAdmin ran.
		vanish.remove(p.getUniqueId());
		// Removed last, so isToggled stays true until everything else has been restored.
		toggled.remove(p.getUniqueId());
	}
	
	public void openGUI(Player p) {
		// The inventory is created once and refilled on later calls, so every admin who opens it
		// views the same object.
		if(gui == null) {
			// 18 slots make two rows of 9. The leading empty string turns the + chain into string
			// concatenation, because two ChatColor values cannot be added to each other.
			gui = Bukkit.createInventory(null, 18, "" + ChatColor.DARK_RED + ChatColor.BOLD + "Admin GUI");
		}
		// Each button follows the same get meta, change, set meta steps, because getItemMeta
		// returns a copy and edits take effect only when setItemMeta stores it back.
		creative = new ItemStack(Material.DIAMOND);
		ItemMeta creativemeta = creative.getItemMeta();
		creativemeta.setDisplayName(ChatColor.GREEN + "Creative Mode");
		creative.setItemMeta(creativemeta);
		survival = new ItemStack(Material.EMERALD);
		ItemMeta survivalmeta = survival.getItemMeta();
		survivalmeta.setDisplayName(ChatColor.GREEN + "Survival Mode");
		survival.setItemMeta(survivalmeta);
		heal = new ItemStack(Material.REDSTONE);
		ItemMeta healmeta = heal.getItemMeta();
		healmeta.setDisplayName(ChatColor.GREEN + "Heal");
		healmeta.setLore(Arrays.asList(new String[] {ChatColor.RED + "Note: Removes active potion effects!"}));
		heal.setItemMeta(healmeta);
		day = new ItemStack(Material.WATCH);
		ItemMeta daymeta = day.getItemMeta();
		daymeta.setDisplayName(ChatColor.GREEN + "Day Time");
		day.setItemMeta(daymeta);
		night = new ItemStack(Material.NETHER_STAR);
		ItemMeta nightmeta = night.getItemMeta();
		nightmeta.setDisplayName(ChatColor.GREEN + "Night Time");
		night.setItemMeta(nightmeta);
		sword = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta swordmeta = sword.getItemMeta();
		swordmeta.setDisplayName(ChatColor.GREEN + "Super Sword");
		sword.setItemMeta(swordmeta);
		sun = new ItemStack(Material.GHAST_TEAR);
		ItemMeta sunmeta = sun.getItemMeta();
		sunmeta.setDisplayName(ChatColor.GREEN + "Sunny Weather");
		sun.setItemMeta(sunmeta);
		vanishitem = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta vanishmeta = vanishitem.getItemMeta();
		vanishmeta.setDisplayName(ChatColor.GREEN + "Vanish");
		vanishitem.setItemMeta(vanishmeta);
		butcher = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta butchermeta = butcher.getItemMeta();
		butchermeta.setDisplayName(ChatColor.GREEN + "Butcher");
		butcher.setItemMeta(butchermeta);
		globalmuteitem = new ItemStack(Material.BARRIER);
		ItemMeta globalmutemeta = globalmuteitem.getItemMeta();
		globalmutemeta.setDisplayName(ChatColor.GREEN + "Global Mute");
		globalmuteitem.setItemMeta(globalmutemeta);
		clearchat = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta clearchatmeta = clearchat.getItemMeta();
		clearchatmeta.setDisplayName(ChatColor.GREEN + "Clear Chat");
		clearchat.setItemMeta(clearchatmeta);
		clearinv = new ItemStack(Material.BEDROCK);
		ItemMeta clearinvmeta = clearinv.getItemMeta();
		clearinvmeta.setDisplayName(ChatColor.GREEN + "Clear Inventory");
		clearinv.setItemMeta(clearinvmeta);
		killall = new ItemStack(Material.FIREBALL);
		ItemMeta killallmeta = killall.getItemMeta();
		killallmeta.setDisplayName(ChatColor.GREEN + "Kill All Entities");
		killallmeta.setLore(Arrays.asList(new String[] { ChatColor.RED + "" + ChatColor.BOLD + "Warning!",ChatColor.RED + "This will kill ALL entities", ChatColor.RED + "Excludes item frames, players, paintings, and armor stands"}));
		killall.setItemMeta(killallmeta);
		workbench = new ItemStack(Material.WORKBENCH);
		ItemMeta workbenchmeta = workbench.getItemMeta();
		workbenchmeta.setDisplayName(ChatColor.GREEN + "Open Workbench");
		workbench.setItemMeta(workbenchmeta);
		peaceful = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta peacefulmeta = peaceful.getItemMeta();
		peacefulmeta.setDisplayName(ChatColor.GREEN + "Peaceful Mode");
		peaceful.setItemMeta(peacefulmeta);
		cycledif = new ItemStack(Material.BLAZE_ROD);
		ItemMeta cyclemeta = cycledif.getItemMeta();
		cyclemeta.setDisplayName(ChatColor.GREEN + "Cycle through Difficulties");
		cycledif.setItemMeta(cyclemeta);
		nightvision = new ItemStack(Material.DIAMOND_HELMET);
		ItemMeta nightvisionmeta = nightvision.getItemMeta();
		nightvisionmeta.setDisplayName(ChatColor.GREEN + "Night Vision");
		nightvision.setItemMeta(nightvisionmeta);
		reload = new ItemStack(Material.CARROT_ITEM);
		ItemMeta reloadmeta = reload.getItemMeta();
		reloadmeta.setDisplayName(ChatColor.GREEN + "Reload Server");
		reload.setItemMeta(reloadmeta);
		
		// Slots 0 to 8 fill the top row and slots 9 to 17 the bottom row, using all 18 slots.
		gui.setItem(0, creative);
		gui.setItem(1, survival);
		gui.setItem(2, heal);
		gui.setItem(3, day);
		gui.setItem(4, night);
		gui.setItem(5, sword);
		gui.setItem(6, sun);
		gui.setItem(7, vanishitem);
		gui.setItem(8, butcher);
		gui.setItem(9, globalmuteitem);
		gui.setItem(10, clearchat);
		gui.setItem(11, clearinv);
		gui.setItem(12, killall);
		gui.setItem(13, workbench);
		gui.setItem(14, peaceful);
		gui.setItem(15, cycledif);
		gui.setItem(16, nightvision);
		gui.setItem(17, reload);
		
		// The same inventory object may already be open for other admins.
		p.openInventory(gui);
	}
	
	/**
	 * Linear scan of the toggled list.
	 */
	public boolean isToggled(Player p){
		return toggled.contains(p.getUniqueId());
	}
	
	public Inventory getGUI() {
		return gui;
	}
	public ItemStack getCreative() {
		return creative;
	}
	public ItemStack getSurvival() {
		return survival;
	}
	public ItemStack getHeal() {
		return heal;
	}
	public ItemStack getDay() {
		return day;
	}
	public ItemStack getNight() {
		return night;
	}
	public ItemStack getSword() {
		return sword;
	}
	public ItemStack getSun() {
		return sun;
	}
	public ItemStack getVanishItem() {
		return vanishitem;
	}
	public ItemStack getButcher() {
		return butcher;
	}
	public ItemStack getGlobalMuteItem() {
		return globalmuteitem;
	}
	public ItemStack getClearChat() {
		return clearchat;
	}
	public ItemStack getClearInv() {
		return clearinv;
	}
	public ItemStack getKillall() {
		return killall;
	}
	public ItemStack getWorkbench() {
		return workbench;
	}
	public ItemStack getPeaceful() {
		return peaceful;
	}
	public ItemStack getCycle() {
		return cycledif;
	}
	public ItemStack getNightVision() {
		return nightvision;
	}
	public ItemStack getReload() {
		return reload;
	}
	/**
	 * Returns the live list, not a copy, so callers that add to it or remove from it change this
	 * plugin's vanish state directly.
	 */
	public ArrayList<UUID> getVanished(){
		return vanish;
	}
	/**
	 * Appends without a duplicate check, unlike the add in enableAdmin.
	 */
	public void addVanish(UUID p) {
		vanish.add(p);
	}
	/**
	 * Removes only the first matching entry.
	 */
	public void removeVanish(UUID p) {
		vanish.remove(p);
	}
	public boolean getGlobalMute() {
		return globalmute;
	}
	public void setGlobalMute(boolean gm) {
		globalmute = gm;
	}
	
}
