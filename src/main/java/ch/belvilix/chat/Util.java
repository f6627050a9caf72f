/*
 * Shared state and helpers for the chat listener: prefix tags, banned words, a per-player rate
 * limit, the nearby-player search, config loading and word splitting. PrefixLoader must run after
 * prefix holds the configured names, because Tag reads prefix_class. LoaderConfig copies config
 * values into static fields here and in Chat, and the listener reads them on every message.
 */
package ch.belvilix.chat;

import ch.belvilix.zchat.zChat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Util {
	
	/**
	 * Maps each player to the time in milliseconds until which further chat is refused. Chat
	 * events arrive off the main thread, so the map is concurrent.
	 */
	private static Map<Player, Long> tempo = new ConcurrentHashMap<Player, Long>();
	/**
	 * Half-size in blocks of the search box used by Chat_Local.
	 */
	public static double raio = 50;
	public static List<String> prefix = new ArrayList<String>();
	public static List<String> proibido = new ArrayList<String>();
	public static HashMap<String, Prefix> prefix_class = new HashMap<String, Prefix>();
	public static String principal = "Default";
	public static String msg_delay = "§cVocê esta falado muito rapido";
	public static String format_anuncio = "&e&lAVISO {MSG}";
	public static String format_chat_type = "§cO chat está agora {TYPE}";
	public static String type_on = "ativado";
	public static String type_off = "desativado";
	public static String tell_nullplayer = "&cEste jogador não esta online";
	public static String tell_format = "&c&lMSG &e{PLAYER} &f{MSG}";
	public static String format_nopermission = "§cVocê não pode executar este comando";
	public static String format_nopermission_global = "§cVocê não pode usar o chat global";
	public static boolean permission_global = true;
	
	/**
	 * If more than one tag is marked default, the last one in the list wins. If none is marked,
	 * principal keeps its earlier value.
	 */
	public static void PrefixLoader() {
		
		for (String s : prefix) {
			
			Prefix px = new Prefix(s);
			
			prefix_class.put(s, px);
			
			if (px.Default) {
				
				principal = s;
				
			}
			
		}
		
	}
	
	/**
	 * Lowercases and keeps only letters before substring matching, so "b a d" or "b.a.d" still
	 * matches a listed "bad".
	 */
	public static boolean ProibidoCheck(String msg) {
		
		msg = msg.toLowerCase();
		msg = msg.replace(" ", "");
		
		for (int i = 0; i < msg.length(); i++) {
			
			String s = msg.charAt(i)+"";
			
			if (!s.matches("\\p{L}")) {
				
				// replace removes every copy of that character, and i-- checks the same index
				// again, since the next character has moved into it.
				msg = msg.replace(s, "");
				i--;
				
			}
			
		}
		
		// Listed words are compared as written, so only lowercase, letters-only entries can match;
		// an entry with a space or a digit never does.
		for (String s : proibido) {
			
			if (msg.contains(s)) {
				
				return true;
				
			}
			
		}
		
		return false;
		
	}
	
	/**
	 * An open window is not extended. Otherwise a new 3000 ms window starts: a chat at t=0 stores
	 * 3000, a chat at t=1000 is refused, and a chat at t=3500 passes and stores 6500.
	 */
	public static boolean DelayChat(Player jogador) {
		
		if (tempo.containsKey(jogador)) {
			
			if (tempo.get(jogador) > System.currentTimeMillis()) {
				
				return true;
				
			}
			
		}
		
		tempo.put(jogador, System.currentTimeMillis()+3000);
		
		return false;
		
	}
	
	/**
	 * True for any sender that is not a player, such as the console or a command block.
	 */
	public static boolean Console(CommandSender sender) {
		
		if (sender instanceof Player) {
			
			return false;
			
		}
		
		return true;
		
	}
	
	public static void LoaderConfig() {
		
		Chat.Chat_Local = zChat.config.getBoolean("config.local.ativo");
		Chat.format_chat = zChat.config.getString("config.local.format");
		
		raio = zChat.config.getDouble("config.local.regiao");
		
		Chat.format_chat_global = zChat.config.getString("config.global.format");
		Chat.global_variavel = zChat.config.getString("config.global.variavel");
		Chat.global_command_variavel = zChat.config.getString("config.global.comando_variavel");
		Chat.Chat_Global_command = zChat.config.getBoolean("config.global.comando");
		
		// The whole list is replaced, not merged.
		proibido = zChat.config.getStringList("config.proibido");
		
		format_nopermission_global = zChat.config.getString("config.global.permissao_erro");
		
		permission_global = zChat.config.getBoolean("config.global.permissao");
		Chat.chat_disable_msg = zChat.config.getString("config.textos.desativado");
		msg_delay = zChat.config.getString("config.textos.delay");
		Chat.chat_local_ninguem_msg = zChat.config.getString("config.local.ninguem");
		Chat.chat_proibido = zChat.config.getString("config.textos.proibido");
		format_anuncio = zChat.config.getString("config.broadcast.format");
		format_nopermission = zChat.config.getString("config.nopermission");
		Chat.Chat_Ajuda = zChat.config.getBoolean("config.ajuda.ativo");
		Chat.format_chat_ajuda = zChat.config.getString("config.ajuda.format");
		Chat.ajuda_variavel = zChat.config.getString("config.ajuda.variavel");
		format_chat_type = zChat.config.getString("config.Chat_Type.format");
		// These texts get § at load time. The others, such as msg_delay, are translated where they
		// are sent.
		type_on = zChat.config.getString("config.Type.format_on").replace("&", "§");
		type_off = zChat.config.getString("config.Type.format_off").replace("&", "§");
		tell_nullplayer = zChat.config.getString("config.private.erro").replace("&", "§");
		tell_format = zChat.config.getString("config.private.format").replace("&", "§");
		
	}
	
	/**
	 * Uses a box of raio blocks along each axis, not a sphere. The sender is removed and
	 * duplicates are skipped. Off the main thread, the world is read on the main thread.
	 */
	public static ArrayList<Player> Chat_Local(Player jogador) {
		
		// callSyncMethod queues the search on the main thread, and get() blocks the calling chat
		// thread until it finishes. Any failure is rethrown wrapped in IllegalStateException.
		if (!Bukkit.isPrimaryThread()) {
			
			try {
				
				return Bukkit.getScheduler().callSyncMethod(JavaPlugin.getPlugin(zChat.class), () -> Chat_Local(jogador)).get();
				
			} catch (Exception e) {
				
				throw new IllegalStateException(e);
				
			}
			
		}
		
		ArrayList<Player> local = new ArrayList<Player>();
		
		for (Entity entidade : jogador.getNearbyEntities(raio, raio, raio)) {
			
			if (entidade instanceof Player) {
				
				if (!local.contains(entidade)) {
					
					local.add((Player) entidade);
					
				}
				
			}
			
		}
		
		local.remove(jogador);
		
		return local;
		
	}
	
	public static Prefix Tag(Player jogador) {
		
		// The first name in list order whose prefix permission the player holds wins. Without a
		// match the principal tag is used, which is null until PrefixLoader has filled
		// prefix_class.
		for (String s : prefix) {
			
			if (jogador.hasPermission(zChat.permission+"prefix."+s)) {
				
				return prefix_class.get(s);
				
			}
			
		}
		
		return prefix_class.get(principal);
		
	}
	
	public static SimpleCommandMap getCommandMap() {
        
        try {
        
        	// Finds getCommandMap on the server's own class by reflection. On any failure it
        	// prints the stack trace and returns null, so callers must check for null.
        	Method method = Bukkit.getServer().getClass().getDeclaredMethod("getCommandMap");
        	
        	return (SimpleCommandMap) method.invoke(Bukkit.getServer());
        
        } catch (Exception ex) {
        	
        	ex.printStackTrace();
        	
        }
        
        return null;
         
    }
	
	/**
	 * Splits on each single space and keeps empty pieces: "a  b" gives ["a", "", "b"], a trailing
	 * space adds a final "", and an empty message gives [""].
	 */
	public static ArrayList<String> dividir_textos(String msg) {
		
		String montar = "";
		ArrayList<String> dividir_msg = new ArrayList<String>();
		
		for (int i = 0; i < msg.length(); i++) {
			
			String texto = msg.charAt(i)+"";
			
			if (texto.equals(" ")) {
				
				dividir_msg.add(montar);
				montar = "";
				
			} else {
				
				montar+=texto;
				
			}
			
		}
		
		dividir_msg.add(montar);
		
		return dividir_msg;
		
	}

}
