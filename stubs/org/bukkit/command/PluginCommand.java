// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) { this.usage = usage; }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// This skips Bukkit's permission and plugin-enabled checks.
		boolean done = executor.onCommand(sender, this, commandLabel, args);
		if (!done)
			sender.sendMessage(usage.replace("<command>", commandLabel));
		return done;
	}
}
