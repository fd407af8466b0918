/*
 * Boots the plug-in in a new Console on each load and drives it with the lines a console user
 * would type. The tests assert on the printed text, with colour codes stripped. type clears the
 * shared buffer, so each call returns only the output of its own lines.
 */
package com.lanmetix.mobapocalypse;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.junit.Test;
import server.Console;

// Drives the plug-in through the stand-in server as its console does.
public class MobApocalypseTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Path config = Path.of("plugins/MobApocalypse/config.yml");
	private Console console;

	// Loads the plug-in with the default config.yml, configured and with these keys changed, or with none.
	private String load(String settings) throws Exception {
		// Deleting first means a null argument leaves no file, so the plug-in meets a first start.
		Files.deleteIfExists(config);
		if (settings != null) {
			Files.createDirectories(config.getParent());
			Files.writeString(config, new String(getClass().getResourceAsStream("/config.yml").readAllBytes())
					.replace("configured: false", "configured: true") + settings);
		}
		out.reset();
		console = new Console(new PrintStream(out, true));
		return out.toString();
	}

	private String type(String... lines) {
		out.reset();
		for (String line : lines)
			console.line(line);
		return out.toString();
	}

	@Test
	public void configuredStartLoadsTheMobList() throws Exception {
		assertTrue(load("").contains("Found 2 mobs to load from config file."));
	}

	@Test
	public void firstStartAsksOpsToConfigure() throws Exception {
		assertTrue(load(null).contains("Please configure Mob Apocalypse's config.yml"));
		assertTrue(Files.readString(config).contains("configured: false"));
		assertTrue(type("join Steve op").contains("[to Steve] [Apocalypse] Please configure"));
		assertEquals("", type("join Alex"));
		assertTrue(type("Steve ma start").contains("[to Steve] [Apocalypse] Please configure"));
	}

	@Test
	public void informationCommands() throws Exception {
		load("");
		assertTrue(type("ma").contains("----Mob Apocalypse Commands----"));
		assertTrue(type("ma help").contains("----Mob Apocalypse Information----"));
		assertTrue(type("ma version").contains("Version Beta 1.0 by quillmaker"));
		assertTrue(type("ma kills").contains("The mobs are still deciding"));
		// (?s) lets .* cross line breaks, so any lines may come before the one holding " 0: ".
		assertTrue(type("ma log").matches("(?s).*Displaying error log:\n.* 0: .*"));
	}

	@Test
	public void opStartsAnApocalypseCutToTheHardlimit() throws Exception {
		load("\ntotalMobs: 1\nmob1Chance: 100");
		type("join Steve op", "join Alex");
		// start 3 with two players sets 3 × 2 = 6, and the single mob entry at 100 makes all six
		// zombies, as the list check expects.
		assertTrue(type("Steve ma start 3").contains("[to Alex] [Apocalypse] The apocalypse has begun with 6zombies."));
		assertEquals(13150, Bukkit.getWorld("world").getTime());
		assertTrue(type("list").contains("Mobs: {ZOMBIE=6}"));
		// With no count, two players get 20, so 10 each; 80 × 2 = 160 is cut to the hardlimit of
		// 100.
		assertTrue(type("Steve ma start").contains("begun with 20zombies."));
		assertTrue(type("Steve ma start 80").contains("begun with 100zombies."));
		assertTrue(type("Alex ma start").contains("You need to be an OP to start the apocalypse!"));
		assertTrue(type("Steve ma start abc").contains("Invalid start"));
	}

	@Test
	public void getItemNamesTheItemInAnOpsHand() throws Exception {
		load("");
		type("join Steve op", "join Alex", "hold Steve DIAMOND_SWORD");
		assertTrue(type("Steve ma getitem").contains("[to Steve] [Apocalypse] DIAMOND_SWORD"));
		assertTrue(type("Alex ma getitem").contains("You must be an OP to use this command!"));
	}

	@Test
	public void nightlyRollWarnsThenStartsOrNot() throws Exception {
		load("\nchance: 0");
		// From 11990, 200 ticks bring the clock to 12190, and the next 1000 bring it to 13190; the
		// warning and the roll's result fall in those spans.
		type("join Steve", "time 11990");
		assertTrue(type("tick 200").contains("[to Steve] [Apocalypse] Night is falling."));
		assertTrue(type("tick 1000").contains("[to Steve] [Apocalypse] The mobs are not attacking tonight."));
		load("\nchance: 100");
		type("join Steve", "time 11990", "tick 200");
		assertTrue(type("tick 1000").contains("[to Steve] [Apocalypse] The apocalypse has begun"));
	}

	@Test
	public void killsOfTheApocalypsesMobsCountAndReachingTheGoalWins() throws Exception {
		load("\ntotalMobs: 1\nmob1Chance: 100");
		// kill takes the newest mob; with one player, start 2 sets a goal of 2, so one zombie kill
		// reads 1/2.
		type("join Steve op", "Steve ma start 2", "kill Steve");
		assertTrue(type("Steve ma kills").contains("1/2 mobs killed."));
		// The creeper is now the newest mob, so the next kill is the wrong type and the count
		// stays 1/2.
		Bukkit.getWorld("world").spawnEntity(null, EntityType.CREEPER);
		type("kill Steve");
		assertTrue(type("Steve ma kills").contains("1/2 mobs killed."));
		assertTrue(type("kill Steve").contains("You survived the apocalypse!"));
		// This zombie dies after the win, so it earns no reward, and Steve holds only the two
		// diamonds from counted kills.
		Bukkit.getWorld("world").spawnEntity(null, EntityType.ZOMBIE);
		type("kill Steve");
		assertTrue(type("list").contains("Steve: [DIAMOND, DIAMOND]\n"));
		// Lower-case diamond matches no Material name, so kills earn nothing, yet one kill still
		// wins.
		load("\nrewardItem: diamond");
		type("join Steve op", "Steve ma start 1");
		assertTrue(type("kill Steve").contains("You survived the apocalypse!"));
	}

	@Test
	public void dawnEndsTheApocalypseAsLost() throws Exception {
		load("");
		type("join Steve op", "Steve ma start 1");
		// 10000 ticks carry the clock from night past 23000, so the repeating check declares the
		// round lost.
		assertTrue(type("tick 10000").contains("Dawn has come and the mobs won! 0/1 mobs killed."));
		assertTrue(type("ma kills").contains("The mobs are still deciding"));
	}
}
