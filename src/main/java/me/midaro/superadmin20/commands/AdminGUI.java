/*
 * Handles the admingui command by opening the shared admin menu for a player who holds
 * superadmin.gui; the console and players without that permission get only a red message.
 */
package me.midaro.superadmin20.commands;

import me.midaro.superadmin20.SuperAdmin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminGUI implements CommandExecutor {

	private SuperAdmin plugin;
	public AdminGUI(SuperAdmin plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		//admingui
		if(cmd.getName().equalsIgnoreCase("admingui")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "The console cannot open an admin GUI.");
				return true;
			}
			Player p = (Player) sender;
			if(!p.hasPermission("superadmin.gui")) {
				p.sendMessage(ChatColor.RED + "You do not have permission to do this.");
				return true;
			}
			plugin.openGUI(p);
		}
		// Returning true on every path keeps Bukkit from printing the command's usage text.
		return true;
	}
}
