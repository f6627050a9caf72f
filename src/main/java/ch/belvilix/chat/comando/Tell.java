/*
 * Sends a private message from a sender to one named online player and echoes it back to the
 * sender. execute needs a target name plus at least one word. While Chat.Chat_Ativado is false,
 * only senders holding "use.disabled" can use it. It then joins the remaining words and hands them
 * to Msg. Both Msg overloads reject a missing or offline target first, then text caught by
 * Util.ProibidoCheck. Each side gets Util.tell_format with {PLAYER} set to the other party.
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

public class Tell extends BukkitCommand {
	
	//PERMISSION
	public String permission;
	
	public Tell(String nome) {
		super(nome);
		this.description = "Enviar mensagens privadas para outros jogadores";
		this.usageMessage = ChatColor.GRAY + "[CHzC] " +ChatColor.WHITE + "/{COMANDO} <player> <text>";
		this.setPermission(zChat.permission + "command." + nome);
		this.permission = zChat.permission + "command." + nome;
		ArrayList<String> variavel = new ArrayList<String>();
		
		//AliasCommands
		variavel.add("msg");
		variavel.add("tel");
		variavel.add("mensagen");
		variavel.add("tl");
		variavel.add("pv");
		variavel.add("private");
		this.setAliases(variavel);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean execute(CommandSender sender, String alias, String[] args) {
		
		// Two arguments minimum: the target name and at least one word of text.
		if (args.length < 2) {
			sender.sendMessage(usageMessage.replace("{COMANDO}", alias));
			return true;
		}
		
		if (!Chat.Chat_Ativado) {
			if (!sender.hasPermission(zChat.permission + "use.disabled")) {
				sender.sendMessage(Chat.chat_disable_msg.replace("&", "§"));
				return true;
			}
		}
		
		// Needs the full name, not a prefix; returns null when no such player is online, and Msg
		// reports that case to the sender.
		Player alvo = Bukkit.getPlayerExact(args[0]);
		StringBuilder msg = new StringBuilder();
		// Starts at 1 to skip the target name; each word gets a trailing space.
		for (int i = 1; i < args.length; i++) {
			msg.append(args[i]).append(" ");
		}
		
		
		
		// sender has the static type CommandSender, so this call picks the CommandSender overload
		// even when a player sent the command.
		Msg(sender, alvo, msg.toString());
		
		return true;
	}
	
	/**
	 * Player-to-player overload; it runs the same checks but always names the sending player in
	 * the recipient's copy.
	 */
	public static void Msg(Player sender, Player alvo, String msg)
	{
		if (alvo == null || !alvo.isOnline()) {
			sender.sendMessage(Util.tell_nullplayer.replace("&", "§"));
			return;
		}
		
		if (Util.ProibidoCheck(msg)) {
			sender.sendMessage(Chat.chat_proibido.replace("&", "§"));
			return;
		}
				
		// The sender's copy names the recipient; neither tell_format nor the text gets &
		// conversion here.
		sender.sendMessage(Util.tell_format.replace("{PLAYER}", alvo.getName()).replace("{MSG}", msg));
		alvo.sendMessage(Util.tell_format.replace("{PLAYER}",sender.getName()).replace("{MSG}", msg));
	}
	
	public static void Msg(CommandSender sender, Player alvo, String msg)
	{
		if (alvo == null || !alvo.isOnline()) {
			sender.sendMessage(Util.tell_nullplayer.replace("&", "§"));
			return;
		}
		
		if (Util.ProibidoCheck(msg)) {
			sender.sendMessage(Chat.chat_proibido.replace("&", "§"));
			return;
		}
				
		sender.sendMessage(Util.tell_format.replace("{PLAYER}", alvo.getName()).replace("{MSG}", msg));
		// Senders that Util.Console accepts appear as "@Console" to the recipient; any other
		// sender is cast to Player to get its name.
		if (Util.Console(sender)) {
			alvo.sendMessage(Util.tell_format.replace("{PLAYER}","@Console").replace("{MSG}", msg));
		} else {
			Player jogador = (Player) sender;
			alvo.sendMessage(Util.tell_format.replace("{PLAYER}",jogador.getName()).replace("{MSG}", msg));
		}
		
	}

}
