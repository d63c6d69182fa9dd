/*
 * Drops chat messages while SuperAdmin's global mute flag is set, unless the sender holds
 * superadmin.globalmute.chat, and tells the blocked sender why their message was not sent.
 */
package me.midaro.superadmin20.listeners;

import me.midaro.superadmin20.SuperAdmin;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	private SuperAdmin plugin;

	public ChatListener(SuperAdmin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (plugin.getGlobalMute() && !e.getPlayer().hasPermission("superadmin.globalmute.chat")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "You cannot send messages while the chat is muted!");
		}
	}

}
