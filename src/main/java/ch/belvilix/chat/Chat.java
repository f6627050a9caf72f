/*
 * Takes over each player chat event: it cancels the server's own delivery and sends the message
 * itself to a chosen audience. Checks run in a fixed order: chat switched off, colour codes, the
 * Util rate limit, then banned words. The first character then picks the route: private, help,
 * global or local by distance. Three helpers fill the format strings with the player name, the
 * message and the prefix tag from Util.Tag. The static flags and texts below are defaults that
 * Util.LoaderConfig overwrites.
 */
package ch.belvilix.chat;

import ch.belvilix.chat.comando.Tell;
import ch.belvilix.chat.comando.global;
import ch.belvilix.zchat.zChat;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
	
	public static boolean Chat_Ativado = true;
	public static boolean Chat_Color = true;
	public static boolean Chat_Local = true;
	public static boolean Chat_Ajuda = true;
	public static boolean Chat_Private = true;
	public static boolean Chat_Global_command = true;
	
	public static String chat_disable_msg = "§c§lO CHAT ESTA DESATIVADO NO MOMENTO!";
	public static String chat_local_ninguem_msg = "§eNão tem ninguem perto de você!";
	public static String chat_proibido = "§f§lSua mensagem contem palavras proibidas";
	
	public static String format_chat = "{PREFIX} §e{PLAYER_NAME}:§f {MSG}";
	public static String format_chat_global = "{PREFIX} §e{PLAYER_NAME}:§7 {MSG}";
	public static String format_chat_ajuda = "{PREFIX} §e{PLAYER_NAME}:§b {MSG}";
	public static String global_variavel = "!";
	public static String ajuda_variavel = "?";
	public static String private_variavel = "@";
	public static String global_command_variavel = "g";
	
	@EventHandler
	public static void Chats(AsyncPlayerChatEvent event) {
		
		String msg = event.getMessage();
		Player jogador = event.getPlayer();
		
		// Cancelling stops the normal broadcast, so every delivery below is done by this method.
		event.setCancelled(true);
		
		if (!Chat.Chat_Ativado && !jogador.hasPermission(zChat.permission+"use.disabled")) {
			
			jogador.sendMessage(chat_disable_msg.replace("&", "§"));
			return;
			
		}
		
		if (Chat.Chat_Color && jogador.hasPermission(zChat.permission+"use.color")) {
			
			msg = msg.replaceAll("&", "§");
			
		}
		
		// DelayChat is called before the permission check, so it starts a new window even for
		// players with ignore.delay.
		if (Util.DelayChat(jogador) && !jogador.hasPermission(zChat.permission+"ignore.delay")) {
			
			jogador.sendMessage(Util.msg_delay.replace("&", "§"));
			return;
			
		}
		
		if (Util.ProibidoCheck(msg)) {
			
			jogador.sendMessage(chat_proibido.replace("&", "§"));
			return;
			
		}
		
		// Routing looks only at the first character of the message.
		String variavel = msg.charAt(0)+"";
		
		if (Chat.Chat_Private) {
			
			if (variavel.contains(Chat.private_variavel)) {
				
				// For "@Steve hi there" the first word is "@Steve", the target name is "Steve",
				// and " hi there" is passed on as the text.
				ArrayList<String> texto = Util.dividir_textos(msg);
				Player alvo = Bukkit.getPlayerExact(texto.get(0).replace(private_variavel, ""));
				Tell.Msg(jogador, alvo, msg.replace(texto.get(0), ""));
				return;
				
			}
			
		}
		
		String ajuda_chat = ajuda_Chat(msg, jogador);
		
		// With local chat off, every message that is not private goes to all online players, and
		// the help and global prefixes are not handled. The space added in front is dropped by
		// global_Chat, which skips the first character, so the whole message is kept.
		if (!Chat_Local) {
			
			for (Player global_jog : Bukkit.getOnlinePlayers()) {
				
				global_jog.sendMessage(global_Chat(" "+msg, jogador));
				
			}
			
			System.out.println("@Chat: "+global_Chat(" "+msg, jogador));
			return;
			
		}
		
		if (Chat_Ajuda) {
			
			if (variavel.contains(Chat.ajuda_variavel)) {
				
				jogador.sendMessage(ajuda_chat);
				
				for (Player ajuda_jog : Bukkit.getOnlinePlayers()) {
					
					if (ajuda_jog.hasPermission(zChat.permission+"chat.ajuda")) {
						
						ajuda_jog.sendMessage(ajuda_chat);
						
					}
					
				}
				
				System.out.println("@Ajuda: "+ajuda_chat);
				return;
				
			}
			
		}
		
		// The raw message, still starting with the global character, is handed to
		// global.ChatGlobal.
		if (variavel.contains(Chat.global_variavel)) {
			
			global.ChatGlobal(msg, jogador);
			return;
			
		}
		
		// The event runs off the main thread, so this call waits for the main thread to collect
		// nearby players.
		ArrayList<Player> local = Util.Chat_Local(jogador);
		
		String local_chat = local_Chat(msg, jogador);
		
		System.out.println("@Chat: "+local_chat);
		// The sender always sees their own line, even when nobody is near; the notice below then
		// follows it.
		jogador.sendMessage(local_chat);
		
		if (local.size() < 1) {
			
			jogador.sendMessage(chat_local_ninguem_msg.replace("&", "§"));
			return;
			
		}
		
		for (Player local_player : local) {
			
			local_player.sendMessage(local_chat);
			
		}
		
	}
	
	public static String local_Chat(String msg, Player jogador) {
		
		// The format's & codes are turned into § before the placeholders are filled, so an & in
		// the message or name is left as typed.
		return Chat.format_chat.replace("&", "§").replace("{PLAYER_NAME}", jogador.getName()).replace("{MSG}", msg).replace("{PREFIX}", Util.Tag(jogador).tag);
		
	}
	
	public static String global_Chat(String msg, Player jogador) {
		
		// Copies from index 1, dropping the first character: "!hello" becomes "hello".
		String text = "";
		
		for (int i = 1; i < msg.length(); i++) {
			
			text += msg.charAt(i);
			
		}
		
		return Chat.format_chat_global.replace("&", "§").replace("{PLAYER_NAME}", jogador.getName()).replace("{MSG}", text).replace("{PREFIX}", Util.Tag(jogador).tag);
		
	}
	
	public static String ajuda_Chat(String msg, Player jogador) {
		
		// Same trimming as global_Chat: "?help me" becomes "help me".
		String text = "";
		
		for (int i = 1; i < msg.length(); i++) {
			
			text += msg.charAt(i);
			
		}
		
		return Chat.format_chat_ajuda.replace("&", "§").replace("{PLAYER_NAME}", jogador.getName()).replace("{MSG}", text).replace("{PREFIX}", Util.Tag(jogador).tag);
		
	}

}
