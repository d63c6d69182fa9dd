// Stands in for the Bukkit API, which no registry here serves: only what the plug-in and the stand-in server call.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
