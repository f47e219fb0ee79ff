/*
 * Checks that enabling from plugin.yml writes the default config to the data folder and binds the
 * three commands, each of which refuses the console.
 */
package net.Braterex.goFFA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The plugin enables from plugin.yml, writes the default config and binds its three commands.
 */
public class StartTest extends ConsoleTest {

	@Test
	public void enablesWritesDefaultsAndBindsCommands() throws Exception {
		String config = new String(Files.readAllBytes(directory.resolve("plugins/goFFA/config.yml")), "UTF-8");
		assertTrue(config.contains("msgNoPerm: '&cYou do not have permission!'"), config);
		
		assertTrue(run("join Admin", "op Admin", "Admin /goFFA").contains("[Admin] §8- §f/goFFA setSpawn §7Set spawn"));
		String console = "[console] The command cannot be executed by the console!\n";
		assertEquals(console + console + console, run("console /goFFA", "console /stats", "console /resetStats"));
		// No declared command matches, so the server answers itself and the plugin is never
		// called.
		assertEquals("[Admin] Unknown command.\n", run("Admin /nosuch"));
	}
}
