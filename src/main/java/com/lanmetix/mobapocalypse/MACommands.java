/*
 * Routes the /ma command to its subcommands by comparing the first argument, answering each with a
 * chat message that starts with the plugin's preText prefix. Starts go to the plugin's starter,
 * the log to its displayLog, and kill progress is read from its public fields, so the class keeps
 * no state beyond that one reference.
 */
package com.lanmetix.mobapocalypse;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MACommands implements CommandExecutor {
	
	/**
	 * Shared plugin instance; every branch reads its prefix, fields or starter through it.
	 */
	private MobApocalypse main;
	
	public MACommands(MobApocalypse ma)
	{
		main = ma;
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {	
		
		
		// Handling the empty argument array here first lets every later check read args[0] without
		// a length test; the label is matched ignoring case, subcommand names are not.
		if(commandLabel.equalsIgnoreCase("ma") && (args.length == 0 || args[0].equals("commands")))
		{
			sender.sendMessage(main.preText + ChatColor.GREEN + "----Mob Apocalypse Commands----\n"
					+ "/ma help - displays information about the plugin\n"
					+ "/ma version - display the version of M.A.\n"
					+ "/ma kills - display kills and goal for the current apocalypse\n"
					+ "OP only commands:\n"
					+ "/ma start - starts an apocalypse\n"
					+ "/ma start <int> - starts an apocalypse with the specified number of mobs per player\n"
					+ "/ma getitem - gives the name of the item in your hand.");
			return true;
		}
		
		if(commandLabel.equalsIgnoreCase("ma") && args[0].equals("help"))
		{
			sender.sendMessage(main.preText + ChatColor.GREEN + "----Mob Apocalypse Information----\n"
					+ "Every night at 9:00 P.M. there is a set % chance to start a mob apocalypse. There is a warning at 8:00 P.M. to remind you to be ready. If a mob apocalypse happens differnt then mobs will spawn around each player. Rewards are issued based of number of kills you had in the event.");
			return true;
		}
		
		
        if(commandLabel.equalsIgnoreCase("ma") && args[0].equals("start") && (sender.isOp()))
        {
        	// onEnable only builds starter when the config's configured flag is true, so it stays
        	// null until the config is set up.
        	if(main.starter == null) {
        		sender.sendMessage(main.preText + ChatColor.RED + "Please configure Mob Apocalypse's config.yml");
        		return true;
        	}
        	if(args.length == 1) {
        		main.starter.startApocalypseByCommand(0);
        		return true;
        	}
        	else if(args.length == 2) {
        		// A count of zero or below is parsed and then ignored, so "/ma start 0" returns
        		// true without starting anything; zero is kept out because startApocalypse reads
        		// zero as "use the configured count".
        		if(isInteger(args[1])) {
    				int i = Integer.parseInt(args[1]);
    				if( i > 0) {
    					main.starter.startApocalypseByCommand(i);
    				}
    			} else {
    				sender.sendMessage(main.preText + ChatColor.RED + "Invalid start, the command must be /ma start or /ma start <integer>.");
    			}
        		// With three or more arguments neither branch runs and control reaches the final
        		// return false.
        		return true;
        	}
        }
        else if(commandLabel.equalsIgnoreCase("ma") && args[0].equals("start") && (!sender.isOp()))
        {
        	sender.sendMessage(main.preText + ChatColor.RED + "You need to be an OP to start the apocalypse!");
        	return true;
        }
        else if(commandLabel.equalsIgnoreCase("ma") && args[0].equals("log") && (sender.isOp()))
        {
        	main.displayLog(sender);
        	return true;
        }
        else if(commandLabel.equalsIgnoreCase("ma") && args[0].equals("version"))
        {
        	sender.sendMessage(main.preText + ChatColor.GOLD + "Version " + main.version + " by quillmaker");
        	return true;
        }
        else if(commandLabel.equalsIgnoreCase("ma") && args[0].equals("kills"))
        {
        	if(main.zahappening)
        		sender.sendMessage(main.preText + ChatColor.DARK_GREEN + main.zkilled + "/" + main.zgoal + ChatColor.GREEN + " mobs killed.");
        	else
        		sender.sendMessage(main.preText + ChatColor.LIGHT_PURPLE + "The mobs are still deciding whether or not to attack! Try again during the apocalypse.");
        	return true;
        }
        else if(commandLabel.equalsIgnoreCase("ma") && args[0].equals("getitem"))
        {
        	if(sender.isOp()) {
        		Player p = (Player)sender;
        		sender.sendMessage(main.preText + ChatColor.GREEN + "" + p.getItemInHand().getType().toString());
        	} else {
        		sender.sendMessage(main.preText + ChatColor.RED + "You must be an OP to use this command!");
        	}
        	return true;
        }
        // Returning false makes Bukkit reply with the command's usage text.
        return false;
    }
	
	/**
	 * Reports whether Integer.parseInt accepts s, so a leading sign passes but decimals, empty
	 * text and values outside the int range return false.
	 */
	public static boolean isInteger(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    }
	    // only got here if we didn't return false
	    return true;
	}
}
