// Stand-in for a Bukkit server (see README): loads the plug-in as Bukkit does and plays the host's part
// for one world, "world", from lines typed on standard input.
package server;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, World, PluginManager, BukkitScheduler, CommandSender {
	private final PrintStream out;
	private final Map<String, Human> players = new LinkedHashMap<>();
	private final List<Mob> mobs = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final JavaPlugin plugin;
	private long ticks, time;

	public Console(PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, String> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			console.line(in.nextLine());
	}

	/** join NAME [op], [NAME] ma ARGS..., time T, tick N, kill NAME, hold NAME MATERIAL, list */
	public void line(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "" -> {}
			case "join" -> {
				Human player = new Human(w[1], w.length > 2 && w[2].equals("op"));
				players.put(w[1], player);
				call(new PlayerJoinEvent(player));
			}
			case "ma" -> command(this, w, 0);
			case "time" -> setTime(Long.parseLong(w[1]));
			case "tick" -> {
				for (long n = Long.parseLong(w[1]); n > 0; n--, ticks++, setTime(time + 1))
					for (Task task : tasks)
						if (ticks >= task.start && (ticks - task.start) % task.period == 0)
							task.run.run();
			}
			case "kill" -> {
				Mob mob = mobs.remove(mobs.size() - 1);
				mob.killer = players.get(w[1]);
				call(new EntityDeathEvent(mob));
			}
			case "hold" -> players.get(w[1]).hand = new ItemStack(Material.valueOf(w[2]));
			case "list" -> {
				Map<EntityType, Integer> count = new TreeMap<>();
				mobs.forEach(mob -> count.merge(mob.type, 1, Integer::sum));
				print("Mobs: " + count);
				players.forEach((name, player) -> print(name + ": " + player.items));
			}
			default -> command(players.get(w[0]), w, 1);
			}
		} catch (Exception e) {
			print("Error: " + (e.getCause() == null ? e : e.getCause()));
		}
	}

	private void command(CommandSender sender, String[] w, int i) {
		plugin.getCommand(w[i]).execute(sender, w[i], Arrays.copyOfRange(w, i + 1, w.length));
	}

	private void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

	private void print(String message) { out.println(message.replaceAll("\u00a7.", "")); }

	// Server, World, PluginManager, BukkitScheduler and the console's CommandSender
	@Override public PluginManager getPluginManager() { return this; }
	@Override public BukkitScheduler getScheduler() { return this; }
	@Override public Collection<Human> getOnlinePlayers() { return players.values(); }
	@Override public World getWorld(String name) { return getName().equals(name) ? this : null; }
	@Override public String getName() { return "world"; }
	@Override public long getTime() { return time; }
	@Override public void setTime(long time) { this.time = time % 24000; }
	/**
	 * Always 64, where Bukkit reads the world's terrain.
	 */
	@Override public int getHighestBlockYAt(Location location) { return 64; }
	@Override public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	@Override public void sendMessage(String message) { print(message); }
	@Override public boolean isOp() { return true; }

	@Override
	public int broadcastMessage(String message) {
		// Prints once and returns the player count; Bukkit sends the message to each online
		// player.
		print(message);
		return players.size();
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		Mob mob = new Mob(type);
		mobs.add(mob);
		return mob;
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, ticks + delay, period));
		return tasks.size();
	}

	private record Task(Runnable run, long start, long period) {}

	private class Mob implements LivingEntity {
		final EntityType type;
		Player killer;

		Mob(EntityType type) { this.type = type; }

		@Override public EntityType getType() { return type; }
		@Override public World getWorld() { return Console.this; }
		@Override public Player getKiller() { return killer; }
	}

	private class Human implements Player, PlayerInventory {
		final String name;
		final boolean op;
		final List<ItemStack> items = new ArrayList<>();
		ItemStack hand = new ItemStack(Material.AIR);

		Human(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		@Override public void sendMessage(String message) { print("[to " + name + "] " + message); }
		@Override public boolean isOp() { return op; }
		/**
		 * Always 0, 64, 0, where Bukkit gives the player's real position.
		 */
		@Override public Location getLocation() { return new Location(Console.this, 0, 64, 0); }
		@Override public World getWorld() { return Console.this; }
		@Override public ItemStack getItemInHand() { return hand; }
		@Override public PlayerInventory getInventory() { return this; }

		@Override
		public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
			items.addAll(List.of(stacks));
			// Keeps every stack and reports no leftovers; Bukkit returns the stacks that did not
			// fit.
			return new HashMap<>();
		}
	}
}
