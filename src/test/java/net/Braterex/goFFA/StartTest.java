package net.Braterex.goFFA;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin enables in the server stand-in from plugin.yml and binds its three commands.
 */
public class StartTest {

	@Test
	public void enablesWritesDefaultsAndBindsCommands(@TempDir Path directory) throws Exception {
		Server server = Server.start(directory.toFile());
		String config = new String(Files.readAllBytes(directory.resolve("plugins/goFFA/config.yml")), "UTF-8");
		assertTrue(config.contains("msgNoPerm: '&cYou do not have permission!'"), config);
		
		server.run("join Admin");
		server.run("op Admin");
		assertTrue(server.run("Admin /goFFA").contains("[Admin] §8- §f/goFFA setSpawn §7Set spawn"));
		assertEquals("[console] The command cannot be executed by the console!", server.run("console /stats").get(0));
		assertEquals("[console] The command cannot be executed by the console!", server.run("console /resetStats").get(0));
		assertEquals("[Admin] Unknown command.", server.run("Admin /nosuch").get(0));
	}
}
