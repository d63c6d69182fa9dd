// Stands in for the Bukkit API's Server and for a Minecraft server, which no registry here serves: it loads the
// plug-in that plugin.yml names, keeps the online players and one world in memory, and turns typed lines into what
// players do: joins, quits, commands, chat and clicks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

	static final String USAGE = "usage: join NAME [PERMISSION...] | quit NAME | spawn ENTITYTYPE X Y Z | NAME /COMMAND [ARGS...]"
			+ " | console /COMMAND [ARGS...] | NAME chat TEXT... | NAME click SLOT | status";

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final World world = new World();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
	};
	private Plugin plugin;

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** To every online player and the console; returns how many players got it. */
	public int broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	/** Disables the plug-in, forgets its listeners and commands, then loads and enables it anew. */
	public void reload() {
		// Only this one plug-in is disabled and enabled again, with plugin.yml read anew; Bukkit's
		// reload reloads every plug-in and the server's configuration.
		plugin.onDisable();
		pluginManager.clearPlugins();
		enable();
	}

	/** Reads plugin.yml, declares its commands, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public void enable() {
		Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		commands.clear();
		Map<String, Object> declared = (Map<String, Object>) yml.get("commands");
		for (String name : declared.keySet()) {
			commands.put(name, new PluginCommand(name));
		}
		try {
			plugin = (Plugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + yml.get("main"), e);
		}
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	public Player join(String name, String... permissions) {
		Player p = new Player(name, world, new HashSet<String>(Arrays.asList(permissions)));
		players.put(name, p);
		world.getEntities().add(p);
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void quit(Player p) {
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p.getName());
		p.remove();
	}

	public void chat(Player p, String text) {
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p);
		pluginManager.callEvent(e);
		if (!e.isCancelled()) {
			for (Player to : getOnlinePlayers()) {
				to.sendMessage("<" + p.getName() + "> " + text);
			}
		}
	}

	/** A typed command line, without its slash. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand cmd = commands.get(words[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return;
		}
		cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** A left click on a slot of the inventory in view; unless cancelled, the item goes to the cursor. */
	public void click(Player p, int slot) {
		Inventory inv = p.getOpenInventory();
		ItemStack item = inv.getItem(slot);
		InventoryClickEvent e = new InventoryClickEvent(p, inv, slot);
		pluginManager.callEvent(e);
		if (!e.isCancelled() && item != null) {
			inv.setItem(slot, null);
			p.setItemOnCursor(item);
		}
	}

	public void status() {
		System.out.println("world: time " + world.getTime() + ", storm " + world.hasStorm() + ", difficulty " + world.getDifficulty());
		System.out.println("entities: " + world.getEntities());
		for (Player p : players.values()) {
			List<Player> unseen = new ArrayList<Player>();
			for (Player other : players.values()) {
				if (!p.canSee(other)) {
					unseen.add(other);
				}
			}
			System.out.println(p.getName() + ": " + p.getGameMode() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
					+ ", effects " + p.getActivePotionEffects() + ", cannot see " + unseen);
			System.out.println("  inventory " + items(p.getInventory().getContents()) + ", armour "
					+ items(p.getInventory().getArmorContents()) + ", open " + p.getOpenInventory().getTitle() + " "
					+ items(p.getOpenInventory().getContents()));
		}
	}

	private static List<ItemStack> items(ItemStack[] slots) {
		List<ItemStack> items = new ArrayList<ItemStack>(Arrays.asList(slots));
		items.removeAll(Arrays.asList((ItemStack) null));
		return items;
	}

	/** One typed line; an unreadable one throws IllegalArgumentException or IndexOutOfBoundsException. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		String rest = line.trim().substring(w[0].length()).trim();
		Player p = players.get(w[0]);
		CommandSender sender = w[0].equals("console") ? console : p;
		if (w[0].equals("join") && w.length > 1) {
			join(w[1], Arrays.copyOfRange(w, 2, w.length));
		} else if (w[0].equals("quit") && players.containsKey(w[1])) {
			quit(players.get(w[1]));
		} else if (w[0].equals("spawn") && w.length == 5) {
			Location at = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			world.spawnEntity(at, EntityType.valueOf(w[1].toUpperCase()));
		} else if (w[0].equals("status")) {
			status();
		} else if (sender != null && rest.startsWith("/")) {
			dispatch(sender, rest.substring(1));
		} else if (p != null && w.length > 2 && w[1].equals("chat")) {
			chat(p, rest.substring(4).trim());
		} else if (p != null && w.length == 3 && w[1].equals("click")) {
			click(p, Integer.parseInt(w[2]));
		} else {
			throw new IllegalArgumentException(line);
		}
	}

	/** Enables the plug-in, runs the lines of standard input, then disables it. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					server.run(line);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println(USAGE);
			}
		}
		server.disable();
	}
}
