/*
 * Runs an apocalypse round on state shared through the MobApocalypse object.
 * startApocalypseListener resets the count and goal and sets zahappening. onEntityDeath counts
 * player kills of the chosen mob type in the configured world and ends the round as won at the
 * goal. run, called repeatedly, ends the round as lost at daytime. Each ending clears zahappening
 * first, so the other path then does nothing.
 */
package com.lanmetix.mobapocalypse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class MAListener implements Listener, Runnable {

	private MobApocalypse main;
	private String worldname = "";
	private Material rewardItem;
	
	public MAListener(MobApocalypse ma)
	{
		main = ma;
		worldname = main.getConfig().getString("world");
		// getMaterial gives null for a name that is no material, and such kills then earn no
		// reward.
		rewardItem = Material.getMaterial(main.getConfig().getString("rewardItem"));
	}
	
	public void startApocalypseListener(int mobsPerPlayer)
	{
		main.zkilled = 0;
		// The goal scales with the players involved: 3 per player with 2 players gives 6.
		main.zgoal = mobsPerPlayer * main.pInvolved.size();
		main.zahappening = true;
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event)
	{
		LivingEntity mob = event.getEntity();
		Player killer = mob.getKiller();
		if(main.zahappening && killer != null && mob.getWorld().getName().equals(worldname)
				&& mob.getType().toString().equalsIgnoreCase(main.killMobType))
		{
			main.zkilled++;
			if(rewardItem != null)
				killer.getInventory().addItem(new ItemStack(rewardItem));
			if(main.zkilled >= main.zgoal)
			{
				main.zahappening = false;
				for(Player p : main.pInvolved)
					p.sendMessage(main.preText + ChatColor.GREEN + "All " + main.zgoal + " mobs have been killed. You survived the apocalypse!");
			}
		}
	}
	
	@Override
	public void run() {
		long time = Bukkit.getServer().getWorld(worldname).getTime();
		// Only 13000 to 22999 counts as night; a time of 23000 or more, or under 13000, ends a
		// running round as lost.
		if(main.zahappening && (time >= 23000 || time < 13000))
		{
			main.zahappening = false;
			for(Player p : main.pInvolved)
				p.sendMessage(main.preText + ChatColor.RED + "Dawn has come and the mobs won! " + main.zkilled + "/" + main.zgoal + " mobs killed.");
		}
	}
}
