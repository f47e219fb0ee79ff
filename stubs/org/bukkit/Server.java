// Stand-in for the Minecraft server's API: the host that loads the plugin, its worlds, players and console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	/** Players who quit keep their inventory, effects and statistics for their next join. */
	private final Map<String, Player> offline = new HashMap<>();
	private final List<Command> commands = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<ItemStack> ground = new ArrayList<>();
	private final CommandSender console = message -> print("[console] " + message);
	private List<String> output = new ArrayList<>();

	/** Starts in the working directory and runs the console lines of standard input. */
	public static void main(String[] args) throws Exception {
		Server server = start(new File("."));
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = reader.readLine()) != null;) {
			server.run(line);
		}
	}

	/** Reads plugin.yml, creates the world "world" and enables the plugin with its data folder in directory/plugins. */
	@SuppressWarnings("unchecked")
	public static Server start(File directory) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		server.world("world");
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, settings) -> {
			Object aliases = settings == null ? null : settings.get("aliases");
			server.commands.add(new Command(name, aliases instanceof List ? (List<String>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases.toString())));
		});
		File dataFolder = new File(directory, "plugins" + File.separator + description.get("name"));
		dataFolder.mkdirs();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, dataFolder);
		plugin.onEnable();
		server.print("[server] enabled " + description.get("name") + ", data folder " + dataFolder);
		return server;
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	private void broadcast(String message) {
		if(message != null) {
			print("[broadcast] " + message);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getPluginCommand(String name) {
		return commands.stream().filter(command -> command.matches(name)).findFirst().orElse(null);
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Player getPlayerExact(String name) {
		return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/**
	 * The holder is ignored and a plain inventory is returned; in Bukkit the holder is kept and
	 * given back by getHolder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	private Player player(String name) {
		return Objects.requireNonNull(players.get(name), "no player online named " + name);
	}

	private Location spawn() {
		return new Location(getWorld("world"), 0.5, 64, 0.5);
	}

	/** Runs one console line (see README.md) and gives back what it printed. */
	public List<String> run(String line) {
		output = new ArrayList<>();
		String[] words = line.trim().split("\\s+");
		try {
			if(words.length > 1 && words[1].startsWith("/")) {
				CommandSender sender = words[0].equals("console") ? console : player(words[0]);
				Command command = getPluginCommand(words[1].substring(1));
				if(command == null) {
					sender.sendMessage("Unknown command.");
				} else {
					// The executor's boolean is dropped and no permission from plugin.yml is
					// checked, whereas Bukkit sends the usage message on false and tests the
					// declared permission first.
					command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				}
			} else {
				runHostLine(words);
			}
		} catch(RuntimeException e) {
			print("[server] cannot run '" + line + "': " + e);
		}
		return output;
	}

	private void runHostLine(String[] words) {
		Player player = words[0].equals("join") ? null : player(words[words[0].equals("kill") ? 2 : 1]);
		switch(words[0]) {
			case "join":
				player = offline.containsKey(words[1]) ? offline.remove(words[1]) : new Player(this, words[1]);
				// Every join, a rejoin too, puts the player at the fixed default spawn in
				// survival; a real server keeps a returning player's last location.
				player.teleport(spawn());
				player.setGameMode(GameMode.SURVIVAL);
				players.put(words[1], player);
				broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + words[1] + " joined the game")).joinMessage);
				break;
			case "quit":
				broadcast(pluginManager.callEvent(new PlayerQuitEvent(player, "§e" + words[1] + " left the game")).quitMessage);
				offline.put(words[1], players.remove(words[1]));
				break;
			case "op":
				player.op = true;
				break;
			case "perm":
				player.permissions.add(words[2].toLowerCase());
				break;
			case "gamemode":
				player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
				break;
			case "move":
				player.teleport(new Location(world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
				break;
			case "kill":
				die(player, player(words[1]));
				break;
			case "die":
				die(player, null);
				break;
			case "respawn":
				// The event starts from the fixed 0.5 64 0.5 in world, not from a bed or the
				// world's own spawn point.
				Location respawn = pluginManager.callEvent(new PlayerRespawnEvent(player, spawn())).respawnLocation;
				player.teleport(respawn);
				print("[server] " + player.getName() + " respawned at " + respawn);
				break;
			case "pickup":
				PlayerInventory inventory = player.getInventory();
				// Pickup takes the ground items in turn into the first empty slots, with no
				// distance or stacking, unlike a real pickup.
				while(!ground.isEmpty() && inventory.firstEmpty() >= 0) {
					inventory.setItem(inventory.firstEmpty(), ground.remove(0));
				}
				break;
			case "eat":
				ItemStack food = item(player, words[2]);
				if(!pluginManager.callEvent(new PlayerItemConsumeEvent(player, food)).isCancelled()) {
					food.setAmount(food.getAmount() - 1);
					if(food.getAmount() == 0) {
						player.getInventory().setItem(Integer.parseInt(words[2]), null);
					}
				}
				break;
			case "drop":
				ItemStack dropped = item(player, words[2]);
				if(pluginManager.callEvent(new PlayerDropItemEvent(player)).isCancelled()) {
					print("[server] drop cancelled");
				} else {
					player.getInventory().setItem(Integer.parseInt(words[2]), null);
					ground.add(dropped);
					print("[server] dropped " + dropped);
				}
				break;
			case "break":
				print("[server] break " + (pluginManager.callEvent(new BlockBreakEvent(player)).isCancelled() ? "cancelled" : "broken"));
				break;
			case "click":
				print("[server] click " + (pluginManager.callEvent(new InventoryClickEvent(player)).isCancelled() ? "cancelled" : "allowed"));
				break;
			case "close":
				player.closeInventory();
				break;
			case "show":
				player.show();
				break;
			default:
				throw new IllegalArgumentException("unknown line");
		}
	}

	private ItemStack item(Player player, String slot) {
		return Objects.requireNonNull(player.getInventory().getItem(Integer.parseInt(slot)), "slot " + slot + " is empty");
	}

	/** A vanilla-like death: the event, then statistics, the emptied inventory, the message and the drops on the ground. */
	private void die(Player victim, Player killer) {
		List<ItemStack> drops = new ArrayList<>();
		for(int slot = 0; slot < victim.getInventory().getSize(); slot++) {
			drops.add(victim.getInventory().getItem(slot));
		}
		drops.addAll(Arrays.asList(victim.getInventory().getArmorContents()));
		drops.removeIf(Objects::isNull);
		victim.killer = killer;
		String message = victim.getName() + (killer == null ? " fell from a high place" : " was slain by " + killer.getName());
		// Dropped experience is 7 plus total experience, capped at 100, whereas vanilla drops
		// seven per level, also capped at 100.
		PlayerDeathEvent death = pluginManager.callEvent(new PlayerDeathEvent(victim, drops, Math.min(100, 7 + victim.getTotalExperience()), message));
		victim.setStatistic(Statistic.DEATHS, victim.getStatistic(Statistic.DEATHS) + 1);
		if(killer != null) {
			killer.setStatistic(Statistic.PLAYER_KILLS, killer.getStatistic(Statistic.PLAYER_KILLS) + 1);
		}
		victim.getInventory().clear();
		victim.getInventory().setArmorContents(null);
		victim.setExp(death.newExp);
		victim.setTotalExperience(death.newTotalExp);
		broadcast(death.deathMessage);
		print("[server] dropped exp " + death.droppedExp);
		for(ItemStack drop : death.getDrops()) {
			print("[server] drop " + drop);
		}
		ground.addAll(death.getDrops());
	}
}
