// Stand-in for a Minecraft server (the host is not rebuilt): it loads one plug-in jar, as a server
// does, and plays the players' part from console lines. Usage: java -jar bukkit-stub.jar PLUGIN.jar
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;

import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final SimpleCommandMap commandMap = new SimpleCommandMap();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Thread primaryThread = Thread.currentThread();

	public String getIp() {
		return "127.0.0.1";
	}

	public int getPort() {
		return 25565;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public SimpleCommandMap getCommandMap() {
		return commandMap;
	}

	/**
	 * Loads the plug-in jar (or classes folder) named by args[0], enables it, runs the console lines
	 * of standard input and disables it on "stop" or at the end of the input. As in a server, chat
	 * is handled on its own thread while the main thread runs the work handed to it.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		File jar = new File(args[0]).getAbsoluteFile();
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(jar.getParentFile(), (String) description.get("name")));
		plugin.onEnable();
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			try {
				if (words[0].equals("join")) {
					Player player = new Player(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]),
							Double.parseDouble(words[4]), Set.of(Arrays.copyOfRange(words, 5, words.length)));
					server.players.put(player.getName(), player);
					server.pluginManager.callEvent(new PlayerJoinEvent(player));
				} else if (words[0].equals("quit")) {
					server.pluginManager.callEvent(new PlayerQuitEvent(server.players.get(words[1])));
					server.players.remove(words[1]);
				} else if (words[0].equals("chat")) {
					Player player = server.players.get(words[1]);
					String text = line.trim().split(" +", 3)[2];
					if (text.startsWith("/")) {
						server.commandMap.dispatch(player, text.substring(1));
					} else {
						FutureTask<Void> chat = new FutureTask<>(() -> {
							AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
							server.pluginManager.callEvent(event);
							if (!event.isCancelled()) {
								Bukkit.broadcastMessage("<" + player.getName() + "> " + text);
							}
							return null;
						});
						new Thread(chat).start();
						server.scheduler.runTasksUntil(chat);
						chat.get();
					}
				} else if (!line.isBlank()) {
					server.commandMap.dispatch(console, line.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}
}
