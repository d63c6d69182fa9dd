/*
 * Drives the plug-in end to end through the in-memory Server: each test joins players, types lines
 * through server.run as a player or the console would, then checks messages, world state,
 * inventories and who can see whom. start() gives every test a fresh server with the plug-in
 * enabled, alice holding the toggle and GUI permissions and bob holding none, so no state carries
 * from one test to the next. The helpers wrap the common steps: clicking a GUI slot and proving
 * the click was cancelled, reading a player's newest message, and capturing what the console
 * prints. GUI slot numbers in the other tests follow the icon order asserted in
 * adminGuiOpensItsEighteenIcons.
 */
package me.midaro.superadmin20;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

/** Each job of the plug-in, run through the stand-in server as players use it. */
public class SuperAdminTest {

	private Server server;
	private Player alice, bob;

	@Before
	public void start() {
		// A new Server registers itself as Bukkit's server, so the plug-in of each test talks to
		// that test's own instance.
		server = new Server();
		// Enabling comes before any join, so the plug-in's join handling sees alice and bob.
		server.enable();
		alice = server.join("alice", "superadmin.toggle", "superadmin.gui");
		bob = server.join("bob");
	}

	/** Alice clicks an icon of the inventory she has open; the click is cancelled, so the icon stays. */
	private void click(int slot) {
		Inventory gui = alice.getOpenInventory();
		ItemStack icon = gui.getItem(slot);
		// An empty slot fails here, so a click on nothing cannot pass unnoticed.
		assertNotNull(icon);
		server.run("alice click " + slot);
		// An uncancelled click would have emptied the slot and moved the icon to the cursor, so an
		// unchanged slot proves the plug-in cancelled it.
		assertEquals(icon, gui.getItem(slot));
	}

	private static String last(Player p) {
		List<String> messages = p.getMessages();
		// Throws IndexOutOfBoundsException if the player has had no message yet.
		return messages.get(messages.size() - 1);
	}

	/** What the console is told while the line runs. */
	private String console(String line) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			server.run(line);
		} finally {
			// Restored in finally so that a line which throws does not leave later output
			// captured.
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void toggleAdminStoresInventoryHidesAndRestores() {
		Player seer = server.join("seer", "superadmin.vanish.see");
		ItemStack diamond = new ItemStack(Material.DIAMOND);
		ItemStack[] armour = { null, null, null, new ItemStack(Material.DIAMOND_HELMET) };
		alice.getInventory().addItem(diamond);
		alice.getInventory().setArmorContents(armour);
		server.run("alice /toggleadmin");
		assertEquals("§aAdmin mode enabled.", last(alice));
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		PotionEffect vision = alice.getActivePotionEffects().iterator().next();
		assertEquals(PotionEffectType.NIGHT_VISION, vision.getType());
		// addItem put the diamond in the first empty slot, 0, so an empty slot 0 shows the
		// inventory was stored away.
		assertNull(alice.getInventory().getItem(0));
		assertArrayEquals(new ItemStack[4], alice.getInventory().getArmorContents());
		assertFalse(bob.canSee(alice));
		// The seer holds superadmin.vanish.see and is the only one exempt from the hiding.
		assertTrue(seer.canSee(alice));

		server.run("alice /toggleadmin");
		assertEquals("§aAdmin mode disabled.", last(alice));
		assertEquals(diamond, alice.getInventory().getItem(0));
		assertArrayEquals(armour, alice.getInventory().getArmorContents());
		assertTrue(alice.getActivePotionEffects().isEmpty());
		assertTrue(bob.canSee(alice));

		// The console sender prints with a "[console] " prefix, so the captured text is checked
		// with contains.
		assertTrue(console("console /toggleadmin").contains("§cThe console cannot enable admin mode."));
		server.run("bob /toggleadmin");
		assertEquals("§cYou do not have permission to do this.", last(bob));
		// SURVIVAL is the default game mode, so bob was left untouched.
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
	}

	@Test
	public void adminGuiOpensItsEighteenIcons() {
		server.run("alice /admingui");
		Inventory gui = alice.getOpenInventory();
		assertEquals("§4§lAdmin GUI", gui.getTitle());
		String[] names = { "Creative Mode", "Survival Mode", "Heal", "Day Time", "Night Time", "Super Sword", "Sunny Weather",
				"Vanish", "Butcher", "Global Mute", "Clear Chat", "Clear Inventory", "Kill All Entities", "Open Workbench",
				"Peaceful Mode", "Cycle through Difficulties", "Night Vision", "Reload Server" };
		// The contents array is as long as the inventory, so the GUI has exactly 18 slots, one per
		// icon.
		assertEquals(names.length, gui.getContents().length);
		for (int i = 0; i < names.length; i++) {
			// Slot i holds names[i]; the other tests pick their slots from this order, e.g. 7 is
			// Vanish and 9 is Global Mute.
			assertEquals("§a" + names[i], gui.getItem(i).getItemMeta().getDisplayName());
		}

		assertTrue(console("console /admingui").contains("§cThe console cannot open an admin GUI."));
		server.run("bob /admingui");
		assertEquals("§cYou do not have permission to do this.", last(bob));
		assertEquals("Inventory", bob.getOpenInventory().getTitle());
	}

	@Test
	public void playerIcons() {
		server.run("alice /admingui");
		click(0);
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		click(1);
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());

		// Night Vision adds an effect with amplifier 0; Heal at slot 2 must then clear it as well
		// as restoring health 4.0 and food 3 to 20.
		click(16);
		assertEquals(0, alice.getActivePotionEffects().iterator().next().getAmplifier());
		alice.setHealth(4.0);
		alice.setFoodLevel(3);
		click(2);
		assertEquals(20.0, alice.getHealth(), 0.0);
		assertEquals(20, alice.getFoodLevel());
		assertTrue(alice.getActivePotionEffects().isEmpty());

		click(5);
		// The sword lands in slot 0, the first empty slot of alice's inventory.
		ItemMeta sword = alice.getInventory().getItem(0).getItemMeta();
		assertEquals("§c§lAdmin Sword", sword.getDisplayName());
		assertEquals(1000, sword.getEnchantLevel(Enchantment.DAMAGE_ALL));
		assertEquals(1000, sword.getEnchantLevel(Enchantment.DURABILITY));

		alice.getInventory().setArmorContents(new ItemStack[] { new ItemStack(Material.DIAMOND_HELMET), null, null, null });
		click(11);
		// Clear Inventory empties all 36 main slots as well as the helmet set just before.
		assertArrayEquals(new ItemStack[36], alice.getInventory().getContents());
		assertArrayEquals(new ItemStack[4], alice.getInventory().getArmorContents());

		click(13);
		// Open Workbench switches alice's view to the 10-slot "Crafting" inventory.
		assertEquals("Crafting", alice.getOpenInventory().getTitle());
	}

	@Test
	public void worldIcons() {
		World world = alice.getWorld();
		world.setStorm(true);
		server.run("alice /admingui");
		// a second admin's GUI leaves alice's working
		server.join("carol", "superadmin.gui");
		server.run("carol /admingui");
		// Night Time sets 18000, then Day Time sets 0, and Sunny Weather ends the storm set above.
		click(4);
		assertEquals(18000, world.getTime());
		click(3);
		assertEquals(0, world.getTime());
		click(6);
		assertFalse(world.hasStorm());

		click(14);
		assertEquals(Difficulty.PEACEFUL, world.getDifficulty());
		// Starting from PEACEFUL, each click steps one level and wraps from HARD back to PEACEFUL,
		// announcing the lowercase name.
		for (String level : new String[] { "easy", "normal", "hard", "peaceful" }) {
			click(15);
			assertEquals(level.toUpperCase(), world.getDifficulty().name());
			assertEquals("§aDifficulty changed to " + level, last(alice));
		}
	}

	@Test
	public void vanishIconHidesFromThoseWhoMayNotSee() {
		Player seer = server.join("seer", "superadmin.vanish.see");
		server.run("alice /admingui");
		click(7);
		assertFalse(bob.canSee(alice));
		assertTrue(seer.canSee(alice));
		click(7);
		assertTrue(bob.canSee(alice));
	}

	@Test
	public void butcherAndKillAllRemoveTheirEntities() {
		for (String at : new String[] { "zombie 50 0 0", "zombie 150 0 0", "cow 0 10 0", "armor_stand 10 0 0",
				"painting 0 0 10", "item_frame 10 10 10", "cow 0 0 250" }) {
			server.run("spawn " + at);
		}
		server.run("alice /admingui");
		// The world lists entities in order of joining and spawning; Butcher removed only the
		// zombie 50 blocks away, leaving the one at 150.
		click(8);
		assertEquals("[alice, bob, ZOMBIE at 150.0 0.0 0.0, COW at 0.0 10.0 0.0, ARMOR_STAND at 10.0 0.0 0.0, "
				+ "PAINTING at 0.0 0.0 10.0, ITEM_FRAME at 10.0 10.0 10.0, COW at 0.0 0.0 250.0]", alice.getWorld().getEntities().toString());
		// Kill All removed the zombie at 150 and the near cow but kept both players, the armor
		// stand, the painting, the item frame and the cow 250 blocks off along z.
		click(12);
		assertEquals("[alice, bob, ARMOR_STAND at 10.0 0.0 0.0, PAINTING at 0.0 0.0 10.0, ITEM_FRAME at 10.0 10.0 10.0, "
				+ "COW at 0.0 0.0 250.0]", alice.getWorld().getEntities().toString());
	}

	@Test
	public void globalMuteAndClearChatIcons() {
		Player exempt = server.join("exempt", "superadmin.clearchat.exempt");
		server.run("alice /admingui");
		// Each mute toggle is broadcast, so bob, who has no permissions, sees both notices.
		click(9);
		assertEquals("§c§lGlobal mute has been enabled.", last(bob));
		click(9);
		assertEquals("§a§lGlobal mute has been disabled.", last(bob));

		click(10);
		// Clearing sends bob 500 empty lines, the exempt player none, and then both the same
		// notice naming alice.
		assertEquals(500, Collections.frequency(bob.getMessages(), ""));
		assertEquals(0, Collections.frequency(exempt.getMessages(), ""));
		assertEquals("§c§lThe chat has been cleared by alice", last(exempt));
		assertEquals(last(exempt), last(bob));
	}

	@Test
	public void reloadIconEnablesThePluginAgain() {
		ItemStack diamond = new ItemStack(Material.DIAMOND);
		alice.getInventory().addItem(diamond);
		server.run("alice /toggleadmin");
		server.run("alice /admingui");
		// Mute is switched on before the reload so the chat check below can show the reloaded
		// plug-in starts unmuted.
		click(9);
		click(17);
		// The reload closed the GUI, leaving alice viewing her own inventory.
		assertEquals("Inventory", alice.getOpenInventory().getTitle());
		// admin mode ends with the plug-in, giving the stored inventory back
		assertEquals(diamond, alice.getInventory().getItem(0));
		assertTrue(bob.canSee(alice));
		// the muted chat of the plug-in before the reload is gone with its listeners
		server.run("bob chat hello");
		assertEquals("<bob> hello", last(alice));

		alice.getWorld().setTime(18000);
		server.run("alice /admingui");
		// The GUI built by the reloaded plug-in still works on the world.
		click(3);
		assertEquals(0, alice.getWorld().getTime());
	}

	@Test
	public void clickOutsideTheGuiIsLeftAlone() {
		server.run("alice /admingui");
		// The Creative Mode icon is copied into alice's own inventory, which becomes her view once
		// the GUI is closed.
		ItemStack creative = alice.getOpenInventory().getItem(0);
		alice.closeInventory();
		alice.getInventory().setItem(0, creative);
		server.run("alice click 0");
		// The plug-in ignored the click, so it was not cancelled: the icon moved to the cursor and
		// the game mode stayed SURVIVAL.
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertNull(alice.getInventory().getItem(0));
		assertEquals(creative, alice.getItemOnCursor());
	}

	@Test
	public void mutedChatIsCancelledUnlessAllowed() {
		Player talker = server.join("talker", "superadmin.globalmute.chat");
		server.run("alice /admingui");
		click(9);
		server.run("bob chat hello");
		// bob's cancelled message reached no one, so alice's newest message is still the mute
		// notice.
		assertEquals("§cYou cannot send messages while the chat is muted!", last(bob));
		assertEquals("§c§lGlobal mute has been enabled.", last(alice));
		server.run("talker chat still here");
		assertEquals("<talker> still here", last(alice));
		// talker holds superadmin.globalmute.chat, so the message goes to every player, the sender
		// included.
		assertEquals("<talker> still here", last(talker));
	}

	@Test
	public void joinHidesAdminsFromTheNewcomer() {
		server.run("alice /toggleadmin");
		Player carol = server.join("carol");
		assertFalse(carol.canSee(alice));
		assertTrue(carol.canSee(bob));
	}

	@Test
	public void quitEndsAdminModeAndVanish() {
		ItemStack diamond = new ItemStack(Material.DIAMOND);
		alice.getInventory().addItem(diamond);
		server.run("alice /toggleadmin");
		server.run("quit alice");
		// Quitting in admin mode gives the stored diamond back to the Player object the test still
		// holds.
		assertEquals(diamond, alice.getInventory().getItem(0));
		assertTrue(bob.canSee(alice));

		// A rejoin builds a new Player with the same name and so the same UUID.
		alice = server.join("alice", "superadmin.toggle", "superadmin.gui");
		server.run("alice /admingui");
		click(7);
		server.run("quit alice");
		// Vanish also ended with the quit.
		assertTrue(bob.canSee(alice));
		// back again, alice is no longer on the vanished list, so the icon hides her
		alice = server.join("alice", "superadmin.gui");
		server.run("alice /admingui");
		click(7);
		assertFalse(bob.canSee(alice));
	}
}
