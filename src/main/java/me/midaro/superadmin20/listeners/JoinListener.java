/*
 * When a player joins, each online player for whom SuperAdmin.isToggled returns true is hidden
 * again from every online player, including the newcomer. Hiding is set per viewer, so a player
 * who has just joined has not yet hidden anyone.
 */
package me.midaro.superadmin20.listeners;

import me.midaro.superadmin20.SuperAdmin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	private SuperAdmin plugin;

	public JoinListener(SuperAdmin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			if (plugin.isToggled(p)) {
				for (Player player : Bukkit.getServer().getOnlinePlayers()) {
					player.hidePlayer(p);
				}
			}
		}
	}

}
