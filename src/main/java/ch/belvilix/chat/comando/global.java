/*
 * Sends a line of text to every online player in the global chat format and logs it to standard
 * output. execute joins the arguments and blocks them while chat is off, unless the sender holds
 * "use.disabled". It converts colour codes only when Chat.Chat_Color is on and the sender holds
 * "use.color", then rejects forbidden text. Console senders then go to the String overload, and
 * players, after the delay check, go to the Player overload. Both overloads receive the text with
 * one leading space added.
 */
package ch.belvilix.chat.comando;

import ch.belvilix.chat.Chat;
import ch.belvilix.chat.Util;
import ch.belvilix.zchat.zChat;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class global extends BukkitCommand {
	public String permission;
	
	public global(String nome) {
		super(nome);
		this.description = "Enviar mensagem no chat global";
		// No permission node or prefix is set here, unlike the other commands in this package.
		this.usageMessage = ChatColor.GOLD + "/{COMANDO} <texto>";
		ArrayList<String> variavel = new ArrayList<String>();
		
		//AliasCommands
		variavel.add("cg");
		this.setAliases(variavel);
	}

	@Override
	public boolean execute(CommandSender sender, String alias, String[] args) {
		
		if (args.length < 1) {
			sender.sendMessage(usageMessage.replace("{COMANDO}", alias));
			return true;
		}
		
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			s.append(args[i]).append(" ");
		}
		
		String msg = s.toString();
		
		if (!Chat.Chat_Ativado) {
			if (!sender.hasPermission(zChat.permission + "use.disabled")) {
				sender.sendMessage(Chat.chat_disable_msg.replace("&", "§"));
				return true;
			}
		}
		
		// replaceAll takes a regex, but "&" has no special meaning there, so it acts like replace.
		if (Chat.Chat_Color && sender.hasPermission(zChat.permission + "use.color")) {
			msg = msg.replaceAll("&", "§");
		}
		
		// Runs after colour conversion, so the check sees § codes instead of & when colour was
		// applied.
		if (Util.ProibidoCheck(msg)){
			sender.sendMessage(Chat.chat_proibido.replace("&", "§"));
			return true;
		}
		
		if (Util.Console(sender)) {
			ChatGlobal(" " + msg, "@Console");
			return true;
		} else {
			Player jogador = (Player) sender;
			// When DelayChat returns true, the message is refused unless the player holds
			// "ignore.delay".
			if (Util.DelayChat(jogador)) {
				if (!sender.hasPermission(zChat.permission + "ignore.delay")) {
					jogador.sendMessage(Util.msg_delay.replace("&", "§"));
					return true;
				}
			}
			
			ChatGlobal(" " + msg, jogador);
			return true;
		}
		
	}
	
	/**
	 * Console path: formats once with the given name and sends the same string to every online
	 * player.
	 */
	public static void ChatGlobal(String msg, String jog) {
		String personal = global_Chat_Personal(msg, jog);
		for (Player global_jog : Bukkit.getOnlinePlayers()) {
			global_jog.sendMessage(personal);
		}
		System.out.println("@Chat: " + personal);
	}
	
	public static String global_Chat_Personal(String msg,String jogador) {
		// Drops the leading space added by the caller
		String text = "";
		// Same as msg.substring(1): " hi " becomes "hi ", and an empty msg yields "".
		for (int i = 1; i < msg.length(); i++) {
			text += msg.charAt(i);
		}
		// The template's & codes are converted before the name and text go in, so & inside those
		// stays as typed; {PREFIX} always gets a red bold SYSTEM tag.
		return Chat.format_chat_global.replace("&", "§").replace("{PLAYER_NAME}",jogador).replace("{MSG}", text).replace("{PREFIX}", "§c§lSYSTEM");
	}
	
	
	/**
	 * Player path: runs the optional "chat.global" check first, then Chat.global_Chat formats the
	 * space-prefixed text.
	 */
	public static void ChatGlobal(String msg, Player jogador) {
		// When permission_global is on, players also need "chat.global".
		if (Util.permission_global) {
			if (!jogador.hasPermission(zChat.permission + "chat.global")) {
				jogador.sendMessage(Util.format_nopermission_global.replace("&", "§"));
				return;
			}
		}
		String personal = Chat.global_Chat(msg, jogador);
		
		for (Player global_jog : Bukkit.getOnlinePlayers()) {
			global_jog.sendMessage(personal);
		}
		System.out.println("@Chat: " + personal);
	}

}
