/*
 * Registers a broadcast command that joins its arguments into one line and sends it to every
 * online player through the Util.format_anuncio template. The constructor sets the permission
 * node, usage text and aliases. execute checks that permission for senders that Util.Console
 * rejects, shows the usage when no text is given, then puts the text into the template's {MSG}
 * placeholder and converts & to the § colour code.
 */
package ch.belvilix.chat.comando;

import ch.belvilix.chat.Util;
import ch.belvilix.zchat.zChat;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

public class Anuncio extends BukkitCommand {
	
	//PERMISSION
	public String permission;
	
	public Anuncio(String nome) {
		super(nome);
		this.description = "Enviar um alerta para todo servidor";
		this.usageMessage = ChatColor.GRAY + "[CHzC] " +ChatColor.WHITE + "/{COMANDO} <text>";
		this.setPermission(zChat.permission + "command." + nome);
		this.permission = zChat.permission + "command." + nome;
		ArrayList<String> variavel = new ArrayList<String>();
		
		//AliasCommands
		variavel.add("anuncio");
		variavel.add("alert");
		variavel.add("broadcast");
		variavel.add("bc");
		variavel.add("sy");
		variavel.add("me");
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
		
		StringBuilder s = new StringBuilder();
		// Each word is followed by a space, so "/say hi all" gives "hi all " with a trailing
		// space.
		for (int i = 0; i < args.length; i++) {
			s.append(args[i]).append(" ");
		}
		// The sender's own text is converted before substitution, so colour codes typed in the
		// message take effect.
		String msg = s.toString().replace("&", "§");
		
		// The second replace covers the template's own & codes.
		Bukkit.broadcastMessage(Util.format_anuncio.replace("{MSG}", msg).replace("&", "§"));
		
		return true;
	}

}
