/*
 * Switches the shared Chat.Chat_Ativado flag on or off; the tell and global chat commands read
 * that flag before letting a message through. execute checks the permission for senders that
 * Util.Console rejects. It then accepts "true" or "on" and "false" or "off" as the first argument,
 * and any other value, or no argument, only prints the usage. Each accepted value sends a
 * confirmation built from Util.format_chat_type with {TYPE} set to Util.type_on or Util.type_off.
 */
package ch.belvilix.chat.comando;

import ch.belvilix.chat.Chat;
import ch.belvilix.chat.Util;
import ch.belvilix.zchat.zChat;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

public class ChatType extends BukkitCommand {
	public String permission;
	
	public ChatType(String nome) {
		super(nome);
		this.description = "Ativar ou desativar os canais de chat do servidor";
		this.usageMessage = ChatColor.GRAY + "[CHzC] " +ChatColor.WHITE + "/{COMANDO} <true:false>";
		this.setPermission(zChat.permission + "command." + nome);
		this.permission = zChat.permission + "command." + nome;
		ArrayList<String> variavel = new ArrayList<String>();
		
		//AliasCommands
		variavel.add("chat");
		variavel.add("ct");
		variavel.add("typechat");
		variavel.add("chatconfig");
		this.setAliases(variavel);
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean execute(CommandSender sender, String alias, String[] args) {
		
		//PERMISSION
		if (!Util.Console(sender)) {
			if (!sender.hasPermission(permission)) {
			sender.sendMessage(Util.format_nopermission.replace("&", "§"));
			return true;
			}
		}
		
		if (args.length < 1) {
			sender.sendMessage(usageMessage.replace("{COMANDO}", alias));
			return true;
		}
		// Only the first argument is read; any extra words are ignored.
		String type = args[0];
		// The comparison is case-sensitive, so "ON" or "True" falls through to the usage message
		// at the end.
		if (type.equals("true") || type.equals("on")) {
			sender.sendMessage(Util.format_chat_type.replace("{TYPE}", Util.type_on).replace("&", "§"));
			Chat.Chat_Ativado = true;
			return true;
		}
		if (type.equals("false") || type.equals("off")) {
			sender.sendMessage(Util.format_chat_type.replace("{TYPE}", Util.type_off).replace("&", "§"));
			Chat.Chat_Ativado = false;
			return true;
		}
		
		// Reached for any first argument other than the four accepted words.
		sender.sendMessage(usageMessage.replace("{COMANDO}", alias));
		return true;
	}
	

}
