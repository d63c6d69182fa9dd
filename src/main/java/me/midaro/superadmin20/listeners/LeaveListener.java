/*
 * When a player quits, runs disableAdmin if SuperAdmin reports them as toggled. If their UUID is
 * in the vanished set, they are shown again to every online player and their UUID is removed, so
 * their vanish state ends with the session.
 */
package me.midaro.superadmin20.listeners;

import me.midaro.superadmin20.SuperAdmin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {

	private SuperAdmin plugin;

	public LeaveListener(SuperAdmin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		if (plugin.isToggled(e.getPlayer())) {
			plugin.disableAdmin(e.getPlayer());
		}
		if (plugin.getVanished().contains(e.getPlayer().getUniqueId())) {
			for (Player player : Bukkit.getServer().getOnlinePlayers()) {
				player.showPlayer(e.getPlayer());
			}
			plugin.removeVanish(e.getPlayer().getUniqueId());
		} else {
			return;
		}
	}

}
