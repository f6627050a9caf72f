/*
 * Plugin entry point. onEnable registers the Analy listener when ConfigAnaly is set, always
 * registers Chat, then loads config.yml into the static config. It then fills Util's prefix list
 * and settings, and calls Command last. onDisable shuts Analy down under the same flag. The static
 * permission prefix is the root of every permission node the commands check.
 */
package ch.belvilix.zchat;

import ch.belvilix.chat.Chat;
import ch.belvilix.chat.Util;
import ch.belvilix.chat.comando.Anuncio;
import ch.belvilix.chat.comando.ChatType;
import ch.belvilix.chat.comando.Tell;
import ch.belvilix.chat.comando.global;
import ch.belvilix.zchat.analy.Analy;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class zChat extends JavaPlugin {
	
	public boolean ConfigAnaly = true;
	public static YamlConfiguration config;	
	/**
	 * Command nodes are built from this prefix, for example "ch.zChat.command.tell".
	 */
	public static String permission = "ch.zChat.";

	
	public void onEnable() {
        Log("Ativando Plugin!");
        if (ConfigAnaly) {
        Analy.Loader();
        Register(new Analy(), "Analy", ConfigAnaly);
        }
        Register(new Chat(), "Chat",  ConfigAnaly);
        // Writes the bundled config.yml only when the data folder has none, so the load on the
        // next line finds a file.
        saveDefaultConfig();
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        Util.prefix = config.getStringList("prefix.list");
        Util.PrefixLoader();
        Util.LoaderConfig();
        Command();
	}
	
	public void onDisable() {
		Log("Desativando Plugin!");
		if (ConfigAnaly) {
			Analy.Desativando();
			}
	}
	
	/**
	 * Any exception during registration is caught and logged as disabled, so onEnable continues
	 * with the remaining steps.
	 */
	public void Register(Listener event, String nome, boolean ativo) {
		try {
			if (ativo) {
				this.getServer().getPluginManager().registerEvents(event, this);
				Log(nome + " carregado! [Ativo]");
			} else {
				Log(nome + " carregado! [Desativado]");
			}
		}   catch   (Exception e) {
			Log(nome + " carregado! [Desativado]");
		}
	}
	
	public void Command() {
		// The first argument is the CommandMap fallback prefix, so each command can also be called
		// with its namespaced form, such as /say:say.
		Util.getCommandMap().register("say", new Anuncio("say"));
		Util.getCommandMap().register("ChatType", new ChatType("ChatType"));
		Util.getCommandMap().register("tell", new Tell("tell"));
		// The global chat command is registered only when this flag is set, under the name held in
		// Chat.global_command_variavel.
		if (Chat.Chat_Global_command) {
			Util.getCommandMap().register(Chat.global_command_variavel, new global(Chat.global_command_variavel));
		}
		
		
	}
	
	public static void Log(String msg) {
		System.out.println("[CHzChat] log@" + msg);
	}
	
}
