/*
 * Sends a red reminder to configure config.yml to each joining player who is an operator; other
 * joining players get nothing.
 */
package com.lanmetix.mobapocalypse;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class AlertConfig implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		if(event.getPlayer().isOp())
			event.getPlayer().sendMessage(ChatColor.WHITE + "[Apocalypse] " + ChatColor.RED + "Please configure Mob Apocalypse's config.yml");
	}
}
