/*
 * Loads one prefix from the config section prefix.tags.<nome>, turning & codes in its tag into §,
 * and logs the result.
 */
package ch.belvilix.chat;

import ch.belvilix.zchat.zChat;

public class Prefix {

	public String tag = "";
	public boolean Default = false;
	
	public Prefix(String nome) {
		
		tag = zChat.config.getString("prefix.tags."+nome+".tag").replace("&", "§");
		Default = zChat.config.getBoolean("prefix.tags."+nome+".default");
		
		zChat.Log("[Prefix@"+nome+"] Carregado! Tag: "+tag+" Default: "+Default);
		
	}
	
}
