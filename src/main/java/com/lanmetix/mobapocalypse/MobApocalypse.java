package com.lanmetix.mobapocalypse;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

// * A plugin that can start a mob apocalypse at night. There is a chance (set in the config) that an "apocalypse" will occur
// * During the apocalypse, there will be a predetermined amount (set in the config file) of mobs that get spawned around players

public class MobApocalypse extends JavaPlugin {	

	public boolean zahappening = false;
	public int zkilled = 0;
	public int zgoal;
	public String killMobType = "";
	public String preText = ChatColor.WHITE + "[Apocalypse] ";
	
	/**
	 * This is the running sum of configured mob chances, starting at 1. Rolls at or below it index
	 * into mobList.
	 */
	public static int lastMobChance = 1;
	
	/**
	 * getPlayersInvolved refills this list before each use, and it holds only players in the
	 * configured world.
	 */
	public ArrayList<Player> pInvolved = new ArrayList<Player>();
	
	private String worldname;
	
	public MAStarter starter;
	public MAListener listener;
	public MACommands commands;
	
	public String version = "Beta 1.0";
	
	//Error logging
	private static ArrayList<String> errorLog = new ArrayList<String>();
	private int mobSpawnCount = 0;
	
	/**
	 * There is one entry per chance point, so a random index picks a mob weighted by its chance.
	 */
	public ArrayList<String> mobList = new ArrayList<String>();
	
    @Override
    public void onEnable() {
    	//Create a new configuration file.
    	
    	if(!new File(this.getDataFolder(), "config.yml").exists())
        {
               this.saveDefaultConfig();
        }
        
         

    	//Load settings
        commands = new MACommands(this);
        // The executor is registered before the config check so /ma still answers when the plugin
        // is unconfigured.
        this.getCommand("ma").setExecutor(commands);
        if(this.getConfig().getBoolean("configured"))
        {
        	//Setup for plugin
        	worldname = this.getConfig().getString("world");
        	 
        	listener = new MAListener(this);
        	starter = new MAStarter(this);
        	
        	//Register events
        	this.getServer().getPluginManager().registerEvents(new MAListener(this), this);
            this.getServer().getPluginManager().registerEvents(new MAStarter(this), this);
            // The starter runs every 100 ticks and the listener every 60 ticks, which at 20 ticks
            // per second is 5 s and 3 s.
            this.getServer().getScheduler().scheduleSyncRepeatingTask(this, starter, 0L, 100L);
            this.getServer().getScheduler().scheduleSyncRepeatingTask(this, listener, 0L, 60L);
            
            //Set up how many mobs
        	mobSpawnCount = this.getConfig().getInt("totalMobs");
        	Bukkit.broadcastMessage("Mob Spawn Count: " + mobSpawnCount);
        	if(mobSpawnCount>0)
        	{
        		errorLog.add(("Found " + mobSpawnCount + " mobs to load from config file."));
        		Bukkit.broadcastMessage(("Found " + mobSpawnCount + " mobs to load from config file."));
        		LoadMobs(mobSpawnCount);
        	}
        	else if(mobSpawnCount<=0)
        	{
        		addLog("No mobs are listed in the MA config file. Tell your administrator right away to" +
        				"activate Mob Apocalypse!");
        	}
        }
        else
        {
        	//if not configured, broadcast
            Bukkit.getServer().broadcastMessage(preText + ChatColor.RED + "Please configure Mob Apocalypse's config.yml");
            this.getServer().getPluginManager().registerEvents(new AlertConfig(), this);
        }
    }
    
    public void getPlayersInvolved()
    {
    	// The list is cleared first so players who left the world or went offline are dropped.
    	pInvolved.clear();
    	for(Player p : Bukkit.getServer().getOnlinePlayers())
    	{
    		if(p.getWorld().getName().equals(worldname))
    			pInvolved.add(p);
    	}
    	Bukkit.broadcastMessage("Successfully got players online.");
    	addLog("Trying to load player list.");
    }
    
    private void LoadMobs(int mobs)
    {
    	int startPos;	//The position in the array for the program iterate from to store in the main chance array
    	int mobChance;	//The chance each mob has to spawn
    	String mob;		//The name of the mob
    	
    	// Config keys are numbered from 1: mob1 with mob1Chance, mob2 with mob2Chance, up to
    	// totalMobs.
    	for(int i = 1; i <= mobs; i++)
    	{
    		startPos = lastMobChance;
    		mobChance = this.getConfig().getInt("mob" + i + "Chance");
    		lastMobChance += mobChance;
    		mob = this.getConfig().getString("mob" + i);
    		
    		addLog("Added: " + mob);
    		addLog("[Loading] Updated mob chances: " + lastMobChance);
    		
    		// The bound is inclusive, so a mob with chance 30 adds 31 entries.
    		for(int m = startPos; m <= (startPos + mobChance); m++)
    		{
    			mobList.add(mob);
    		}
    	}
    	Bukkit.broadcastMessage("Successfully laoded mob list.");
        addLog("[Loading] Trying to load mob spawn chances.");
    }
        
    //Error logging

    public void displayLog(CommandSender s)
    {
    	s.sendMessage(preText + ChatColor.RED + "Displaying error log:");
    	// Entries are numbered from 0 in the order they were added.
    	for(int i = 0; i < errorLog.size(); i++) {
    		s.sendMessage(preText + " " + i + ": " + errorLog.get(i));
    	}
    }
    
    public void addLog(String l)
    {
    	errorLog.add(l);
    }
}
