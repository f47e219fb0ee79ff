package net.Braterex.goFFA;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin in the server stand-in, in a temporary folder, and runs console lines there.
 */
public abstract class ConsoleTest {

	@TempDir
	Path directory;
	Server server;

	@BeforeEach
	public void start() throws Exception {
		server = Server.start(directory.toFile());
	}

	/** Everything the lines printed, a line each. */
	String run(String... lines) {
		StringBuilder printed = new StringBuilder();
		for(String line : lines) {
			server.run(line).forEach(output -> printed.append(output).append('\n'));
		}
		return printed.toString();
	}

	/** The data folder's config.yml with one text replaced. */
	void editConfig(String from, String to) throws IOException {
		Path config = directory.resolve("plugins/goFFA/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
