/*
 * Decides each night whether to start a mob apocalypse, and spawns it. onEnable schedules run
 * every 100 ticks; it reads the world time, sends the configured warning near time 12000, and
 * between 13000 and 13100 rolls against the configured chance, either calling startApocalypse or
 * sending the safe message. startApocalypse refreshes main.pInvolved, caps the per-player count,
 * spawns that many mobs around each player and announces the start.
 */
package com.lanmetix.mobapocalypse;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class MAStarter implements Listener, Runnable {

	private Random rng = new Random();
	private MobApocalypse main;
	private String worldname = "";
	private int configMobsPerPlayer;
	private boolean warningmsg;
	private String warningmsgText;
	private boolean safemsg;
	private String safemsgText;
	private boolean serverMessages;
	private int hardlimit;
	private double apocalypseChance;
	
	/**
	 * Overwritten on every run with the latest world time and roll.
	 */
	long time;
	int num;
	
	/**
	 * Settings are read once here, so config edits only apply to a newly constructed MAStarter.
	 */
	public MAStarter(MobApocalypse ma)
	{
		main = ma;
		worldname = main.getConfig().getString("world");
		warningmsg = main.getConfig().getBoolean("warningmsg");
		warningmsgText = main.getConfig().getString("warningmsgText");
		safemsg = main.getConfig().getBoolean("safemsg");
		safemsgText = main.getConfig().getString("safemsgText");
		hardlimit = main.getConfig().getInt("hardlimit");
		configMobsPerPlayer = main.getConfig().getInt("mobsPerPlayer");
		main.addLog(main.preText + "Mobs per player: " + configMobsPerPlayer);
		serverMessages = main.getConfig().getBoolean("logServerMessages");
		apocalypseChance = main.getConfig().getDouble("chance");
	}

	@Override
	public void run() {
		time = Bukkit.getServer().getWorld(worldname.toString()).getTime();
		num = rng.nextInt(100);
		
		if(time>=12000 && time<=12100)
		{
			if(warningmsg)
			{
				// The player list is refreshed first so only players currently in the configured
				// world get the warning.
				main.getPlayersInvolved();
				for(Player p : main.pInvolved)
					p.sendMessage(main.preText + ChatColor.GREEN + warningmsgText);
				if(serverMessages)
					System.out.println(warningmsgText);
			}
		}
		if(time>=13000 && time<=13100)
		{
			// nextInt(100) gives 0 to 99, so a chance of 25 starts an apocalypse on rolls 0 to 24,
			// a 25 percent chance; 100 or more starts one every time.
			if(num < apocalypseChance)
				startApocalypse(false, 0);
			else {
				main.getPlayersInvolved();
				if(safemsg)
					for(Player p : main.pInvolved)
						p.sendMessage(main.preText + ChatColor.GREEN + safemsgText);
			}
		}
	}
	
	public void startApocalypseByCommand(int numMobs)
	{
		startApocalypse(true, numMobs);
	}
	
	public void startApocalypse(boolean isManualStart, int specifiedMobCount)
	{		
		// Drawn once per call, so every mob in this apocalypse is the same type; it indexes
		// main.mobList, which LoadMobs fills with each mob name repeated in proportion to its
		// configured chance.
		int mobSpawnCheck = rng.nextInt(100);
		Bukkit.broadcastMessage("About to get players online.");
		main.getPlayersInvolved();
		// Must follow getPlayersInvolved, because the cap divides by the size of main.pInvolved.
		int totalMobsPerPlayer = getMobsPerPlayer(specifiedMobCount);
		main.listener.startApocalypseListener(totalMobsPerPlayer); //Give the listener the amount of mobs per player
		
		if(!main.pInvolved.isEmpty())
		{
			for(Player p : main.pInvolved) {
				for(int j = 0; j < totalMobsPerPlayer; j++) {
					// One axis gets 10 added, so each mob lands 10 to 24 blocks out on that axis;
					// for example x=3, z=7, xOrz true gives x=13, xneg true gives x=-13, zneg
					// false keeps z=7.
					int x = rng.nextInt(15); //random place from 0 to 14 away
					int z = rng.nextInt(15); //another random
						
					//flip a coin for each side
					boolean xOrz = rng.nextBoolean(); //for axis picking
					boolean xneg = rng.nextBoolean(); //negative X
					boolean zneg = rng.nextBoolean();
						
					if(xOrz)
						x += 10;
					else
						z += 10;
					if(xneg)
						x *= -1;
					if(zneg)
						z *= -1;
					
					Location loc = p.getLocation();
					loc.setX(loc.getX() + x);
					loc.setZ(loc.getZ() + z);
					// Y is taken from the highest block at that column so the mob appears on the
					// surface.
					loc.setY(Bukkit.getWorld(worldname).getHighestBlockYAt(loc));
					
					Bukkit.broadcastMessage("We made it this far, trying to spawn in the mobs now.");
					Bukkit.broadcastMessage(main.preText + "Random check: " + mobSpawnCheck + ", lastMobChance: " + MobApocalypse.lastMobChance);
					if(mobSpawnCheck <= MobApocalypse.lastMobChance) {
						//Add the appropriate mob depending on chance
						if(main.mobList.get(mobSpawnCheck).equalsIgnoreCase("ZOMBIE"))
						{
							// killMobType is read by the start message below.
							main.killMobType = "zombie";
							Bukkit.getWorld(worldname).spawnEntity(loc, EntityType.ZOMBIE);
						}
						else if(main.mobList.get(mobSpawnCheck).equalsIgnoreCase("CREEPER"))
						{
							main.killMobType = "creeper";
							Bukkit.getWorld(worldname).spawnEntity(loc, EntityType.CREEPER);
						}
						//Error catching
						else {
							Bukkit.broadcastMessage(main.preText + "Adding default zombies because a mob could not be randomized.");
							Bukkit.getWorld(worldname).spawnEntity(loc, EntityType.ZOMBIE);
						}
					}
					else {
						Bukkit.broadcastMessage(main.preText + "Adding a default zombie because the randomizer was outside the defined chance range.");
						Bukkit.getWorld(worldname).spawnEntity(loc, EntityType.ZOMBIE);
					}
				}
			}
			for(Player p : main.pInvolved)
			{
				if(isManualStart){
					// 13150 lies past the 13000 to 13100 window that run checks, so the next
					// scheduled run does not roll again that night.
					Bukkit.getServer().getWorld(worldname).setTime(13150L);
					p.sendMessage(main.preText + ChatColor.GREEN + "The apocalypse has been manually started by an op!");
				}
				p.sendMessage(main.preText + ChatColor.GREEN + "The apocalypse has begun with " + totalMobsPerPlayer * main.pInvolved.size() + main.killMobType + "s.");               //add mob number
				p.sendMessage(main.preText + ChatColor.BOLD + "The horde of creatures have been let loose! Survive!");
			}
		}
		else
			if(serverMessages)
				System.out.println(main.preText + "Nobody is around, the apocalypse has been aborted!");
	}
	
	/**
	 * Zero means use the configured count. With hardlimit 50, four players and 20 each, 80 exceeds
	 * 50, so each gets 50/4 = 12 by integer division; a hardlimit of zero or less disables the
	 * cap, and the player check avoids dividing by zero.
	 */
	private int getMobsPerPlayer(int specifiedMobCount)
	{
		int mobsPerPlayer = ((specifiedMobCount==0) ? configMobsPerPlayer:specifiedMobCount);
		int i = main.pInvolved.size();
		main.addLog("Adjusting mobs per player. Value: " + mobsPerPlayer);
		if(hardlimit > 0)
			if((mobsPerPlayer * i > hardlimit) && (i > 0))
				mobsPerPlayer = hardlimit/i;
		return mobsPerPlayer;
	}
}
