/*
 * Checks the arena rules by typing console lines into a fresh server per test and matching the
 * printed output whole or by substring. Tests that must not see the spawn-not-set warning, or that
 * check spawn coordinates, call setSpawn first, which also leaves an opped Admin online.
 */
package net.Braterex.goFFA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * The arena rules of PlayerEventListener, InventoryManager and SpawnManager, run from the console.
 */
public class ArenaTest extends ConsoleTest {

	/**
	 * The default prefix '&8[&aFFA&8] ' with its & codes turned into §; CommandTest reuses it.
	 */
	static final String PREFIX = "§8[§aFFA§8] ";

	void setSpawn() {
		// The move line creates the world arena, so this spawn can be told apart from the server's
		// default 0.5 64 0.5 in world.
		run("join Admin", "op Admin", "move Admin arena 10.5 70 -3.25 90 15", "Admin /goFFA setSpawn");
	}

	@Test
	public void joinClearsAndGivesTheKitAtTheSpawn() {
		setSpawn();
		// kill names the killer first, so Bob kills Admin twice and two named apples reach the
		// ground; pickup fills Bob's slots 4 and 5 after the kit, eating slot 4 adds an effect,
		// and quit keeps all this for the rejoin.
		run("join Bob", "kill Bob Admin", "kill Bob Admin", "pickup Bob", "eat Bob 4", "quit Bob");
		assertTrue(run("join Bob").contains("[broadcast] " + PREFIX + "§fBob §7joined the arena\n"));
		String shown = run("show Bob");
		assertTrue(shown.startsWith("[server] Bob at arena 10.5 70.0 -3.25 yaw 90.0 pitch 15.0, SURVIVAL, exp 0.0 total 0"), shown);
		assertFalse(shown.contains("effect") || shown.contains("GOLDEN_APPLE"), shown);
		assertTrue(shown.contains("Bob armour IRON_HELMET x1 durability 0 name §7goFFA unbreakable\n[server] Bob slot 0: IRON_SWORD x1 durability 0\n[server] Bob slot 1: FISHING_ROD x1 durability 0\n[server] Bob slot 2: BOW x1 durability 0\n[server] Bob slot 3: ARROW x24 durability 0\n"), shown);
	}

	@Test
	public void spawnNotSetWarnsEachAdminOnce() {
		run("join Admin", "op Admin", "join Helper", "perm Helper goffa.admin");
		String warning = PREFIX + "§cSpawn is not set! use §f/goFFA setSpawn\n";
		String warnings = "[Admin] " + warning + "[Helper] " + warning;
		// Each admin, op or holding goffa.admin, is warned in join order before the broadcast; the
		// respawn falls back to the server's default spawn.
		assertEquals(warnings + "[broadcast] " + PREFIX + "§fBob §7joined the arena\n", run("join Bob"));
		assertEquals(warnings + "[server] Bob respawned at world 0.5 64.0 0.5 yaw 0.0 pitch 0.0\n", run("respawn Bob"));
	}

	@Test
	public void quitIsAnnouncedAndEndsTheStatsLock() {
		run("join Bob", "Bob /stats");
		assertEquals("[broadcast] " + PREFIX + "§fBob §7left the arena\n", run("quit Bob"));
		// The rejoin reuses the quitting Player object, so the allowed click shows that quitting
		// ended the lock.
		assertTrue(run("join Bob", "click Bob 0").endsWith("[server] click allowed\n"));
	}

	@Test
	public void playerKillDropsOnlyTheNamedAppleButAFallKeepsTheDrops() {
		run("join Admin", "join Bob");
		assertEquals("[Bob] " + PREFIX + "§cYou were killed by §fAdmin\n[Admin] " + PREFIX + "§aYou killed §fBob\n[server] dropped exp 0\n[server] drop GOLDEN_APPLE x1 durability 0 name §6FFA Golden Apple\n", run("kill Admin Bob"));
		String fall = run("die Admin");
		// With no killer the vanilla drops stay, along with 7 experience from the stub's 7 plus
		// total experience 0.
		assertTrue(fall.startsWith("[broadcast] Admin fell from a high place\n[server] dropped exp 7\n[server] drop IRON_SWORD"), fall);
	}

	@Test
	public void disabledExtrasSendNoJoinOrQuitMessageAndDropNothing() throws Exception {
		setSpawn();
		// String.replace switches every 'enable: true' in the file, so the messages and the apple
		// drop are off after the reload; setSpawn keeps the warning out of the output.
		editConfig("enable: true", "enable: false");
		run("Admin /goFFA reload", "join Bob");
		assertEquals("[Bob] " + PREFIX + "§cYou were killed by §fAdmin\n[Admin] " + PREFIX + "§aYou killed §fBob\n[server] dropped exp 0\n", run("kill Admin Bob"));
		assertEquals("", run("quit Bob", "join Bob"));
	}

	@Test
	public void respawnIsAtTheStoredSpawn() {
		setSpawn();
		run("join Bob", "kill Admin Bob");
		assertEquals("[server] Bob respawned at arena 10.5 70.0 -3.25 yaw 90.0 pitch 15.0\n", run("respawn Bob"));
	}

	@Test
	public void onlyTheNamedAppleGivesRegenerationTwo() {
		run("join Admin", "join Bob", "kill Admin Bob", "pickup Admin");
		Player admin = server.getPlayerExact("Admin");
		admin.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 50, 0));
		admin.getInventory().setItem(5, new ItemStack(Material.GOLDEN_APPLE));
		// The plain apple keeps the regeneration added first; only the named apple in slot 4 ends
		// with 200 ticks, ten seconds, at amplifier 1.
		assertTrue(run("eat Admin 5", "show Admin").contains("effect REGENERATION 50 ticks amplifier 0"));
		assertTrue(run("eat Admin 4", "show Admin").contains("effect REGENERATION 200 ticks amplifier 1"));
	}

	@Test
	public void dropsAndBreaksAreOnlyForAnAdminInCreative() {
		run("join Admin", "op Admin", "join Bob", "gamemode Bob creative");
		String noBreak = "[server] drop cancelled\n[Bob] " + PREFIX + "§cYou cannot break blocks here!\n[server] break cancelled\n";
		assertEquals(noBreak, run("drop Bob 0", "break Bob"));
		assertEquals(noBreak.replace("Bob", "Admin"), run("drop Admin 0", "break Admin"));
		assertEquals("[server] dropped IRON_SWORD x1 durability 0\n[server] break broken\n", run("gamemode Admin creative", "drop Admin 0", "break Admin"));
	}

	@Test
	public void statsGuiClicksAreCancelledUntilClosedOrRespawned() {
		run("join Bob", "Bob /stats");
		assertEquals("[server] click cancelled\n", run("click Bob 0"));
		assertEquals("[server] click allowed\n", run("close Bob", "click Bob 0"));
		// The respawn line fires no close event, so the allowed click shows that the respawn alone
		// ends the lock.
		run("Bob /stats", "respawn Bob");
		assertEquals("[server] click allowed\n", run("click Bob 0"));
	}
}
