/*
 * Runs each branch of the plugin's three commands from console lines and checks the replies. The
 * stats tests read the opened GUI through show, which lists the view's title and filled slots, and
 * the restart test starts a second server on the same folder to read the saved spawn back.
 */
package net.Braterex.goFFA;

import static net.Braterex.goFFA.ArenaTest.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/**
 * Each branch of GoFFACommand, typed in the console.
 */
public class CommandTest extends ConsoleTest {

	static final String NO_PERMISSION = "[Bob] " + PREFIX + "§cYou do not have permission!\n";

	@Test
	public void goFFACommandsAreForAdminsOnly() {
		run("join Bob");
		assertEquals(NO_PERMISSION + NO_PERMISSION + NO_PERMISSION, run("Bob /goFFA", "Bob /goFFA setSpawn", "Bob /goFFA reload"));
	}

	@Test
	public void setSpawnSavesTheExactLocationAcrossARestart() throws Exception {
		run("join Admin", "op Admin", "move Admin world 10.5 70 -3.25 90 15");
		// Block coordinates are floored, 10.5 to 10 and -3.25 to -4, yet the join after the
		// restart lands on the exact saved 10.5 70.0 -3.25 with yaw and pitch.
		assertEquals("[Admin] " + PREFIX + "§fSpawn set! coords: §fX §710, §fY §770, §fZ §7-4\n", run("Admin /goFFA setSpawn"));
		server = Server.start(directory.toFile());
		run("join Admin", "op Admin", "join Bob");
		assertTrue(run("show Bob").startsWith("[server] Bob at world 10.5 70.0 -3.25 yaw 90.0 pitch 15.0,"));
	}

	@Test
	public void reloadRereadsTheFile() throws Exception {
		run("join Admin", "op Admin");
		editConfig("prefix: '&8[&aFFA&8] '", "prefix: '&b[Arena] '");
		// The confirmation still carries the old prefix; only the next help shows the new one.
		assertEquals("[Admin] " + PREFIX + "§7Config reloaded!\n", run("Admin /goFFA reload"));
		assertTrue(run("Admin /goFFA").contains("[Admin]         §f§b[Arena] \n"));
	}

	@Test
	public void resetStatsZeroesKillsAndDeaths() {
		run("join Admin", "join Bob", "kill Admin Bob", "kill Bob Admin");
		assertEquals(NO_PERMISSION, run("Bob /resetstats"));
		assertEquals("[Bob] " + PREFIX + "§aYour stats have been reset.\n", run("perm Bob goffa.resetstats", "Bob /resetstats"));
		assertTrue(run("show Bob").contains("DEATHS 0, PLAYER_KILLS 0"));
	}

	@Test
	public void statsShowsTheSendersOwnCounts() {
		run("join Admin", "join Bob", "kill Admin Bob");
		assertEquals("[Bob] " + PREFIX + "§7Opening your stats...\n", run("Bob /stats"));
		String shown = run("show Bob");
		// Bob has one death and no kill, from Admin killing him.
		assertTrue(shown.contains("Bob view §8Your stats\n[server] Bob view slot 3: ARROW x1 durability 0 name §cDeaths: §f1\n[server] Bob view slot 5: IRON_SWORD x1 durability 0 name §aKills: §f0\n"), shown);
	}

	@Test
	public void statsOfAnotherPlayerUseTheirCountsAndTheOtherPlayersSection() throws Exception {
		// Only these two overrides are in the file, so the rest comes from the defaults: data 2
		// becomes durability 2, amount 3 the stack size, and %kills% becomes Bob's 0.
		Files.write(directory.resolve("plugins/goFFA/config.yml"), Arrays.asList("GUI:", "  statsOtherPlayer:", "    items:", "      deaths: {data: 2, amount: 3}", "      kills: {name: 'Kills %kills%'}"));
		run("join Admin", "op Admin", "join Bob", "kill Admin Bob", "Admin /goFFA reload");
		assertEquals("[Admin] " + PREFIX + "§7Opening the stats of §fBob§7...\n", run("Admin /stats bob"));
		String shown = run("show Admin");
		assertTrue(shown.contains("Admin view §8Stats of Bob\n[server] Admin view slot 3: ARROW x3 durability 2 name §cDeaths: §f1\n[server] Admin view slot 5: IRON_SWORD x1 durability 0 name Kills 0\n"), shown);
		assertEquals("[Admin] " + PREFIX + "§cPlayer not found!\n", run("Admin /stats Nobody"));
		assertEquals(NO_PERMISSION, run("Bob /stats Admin"));
		// Lower-case names still find Bob and Admin, as the lookup ignores case.
		assertTrue(run("perm Bob goffa.statsother", "Bob /stats admin").contains("Opening the stats of §fAdmin"));
	}
}
