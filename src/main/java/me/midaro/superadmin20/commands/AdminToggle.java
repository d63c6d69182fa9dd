/*
 * Handles the toggleadmin command, switching a player who holds superadmin.toggle into or out of
 * admin mode; the console and players without permission get only a red message.
 */
package me.midaro.superadmin20.commands;

import me.midaro.superadmin20.SuperAdmin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminToggle implements CommandExecutor {

	private SuperAdmin plugin;
	public AdminToggle(SuperAdmin plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		//toggleadmin
		if(cmd.getName().equalsIgnoreCase("toggleadmin")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "The console cannot enable admin mode.");
				return true;
			}
			Player p = (Player) sender;
			if(!p.hasPermission("superadmin.toggle")) {
				p.sendMessage(ChatColor.RED + "You do not have permission to do this.");
				return true;
			}
			// The isToggled check picks the direction, so each enableAdmin is followed by a
			// disableAdmin before the UUID can be added to the toggled list again.
			if(plugin.isToggled(p)) {
				plugin.disableAdmin(p);
			} else {
				plugin.enableAdmin(p);
			}
		}
		return true;
	}
}
