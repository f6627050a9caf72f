/*
 * Lines other than join, quit and chat are dispatched as the console, which holds every
 * permission, and "chat Name /..." dispatches as that player. The aliases under test are bc, sy,
 * ct, chat, pv, msg, tl and cg.
 */
package ch.belvilix.chat.comando;

import static ch.belvilix.zchat.Servidor.executar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The four commands under their names and aliases, from the console and from players. Their usage
 * lines without arguments are in zChatTest.
 */
class ComandoTest {

	@Test
	void sayAnunciaATodos() throws Exception {
		// The console's & codes become colours, and each word is followed by a space. The players
		// receive the notice first, then the console.
		String saida = executar("join Ana 0 0 0", "join Bia 0 0 500 ch.zChat.command.say", "bc ola &atodos", "chat Bia /sy oi", "chat Ana /say oi");
		assertTrue(saida.contains("[Ana] §e§lAVISO ola §atodos \n[Bia] §e§lAVISO ola §atodos \n§e§lAVISO ola §atodos \n"));
		assertTrue(saida.contains("[Ana] §e§lAVISO oi \n"));
		assertTrue(saida.contains("[Ana] §cVocê não pode executar este comando\n"));
	}

	@Test
	void chatTypeLigaEDesligaOChat() throws Exception {
		// A bad argument brings the usage line with the label as typed. Ana's last line reaches
		// Bia because her refused /ChatType off left the chat on.
		String saida = executar("join Ana 0 0 0", "join Bia 0 0 0 ch.zChat.command.ChatType", "ct off", "chat Ana oi",
				"chat Bia /chattype talvez", "chat Bia /chat on", "chat Ana /ChatType off", "chat Ana oi");
		assertTrue(saida.contains("\n§cO chat está agora desativado\n"));
		assertTrue(saida.contains("[Ana] §c§lO CHAT ESTA DESATIVADO NO MOMENTO!\n"));
		assertTrue(saida.contains("[Bia] §7[CHzC] §f/chattype <true:false>\n"));
		assertTrue(saida.contains("[Bia] §cO chat está agora ativado\n"));
		assertTrue(saida.contains("[Ana] §cVocê não pode executar este comando\n"));
		assertTrue(saida.contains("[Bia] §7[Membro] §eAna:§f oi\n"));
	}

	@Test
	void tellEntreDois() throws Exception {
		// The sender's copy prints before the target's, and players see the console as @Console.
		String saida = executar("join Ana 0 0 0", "join Bia 0 0 500", "tell Ana oi", "chat Bia /pv Ana tudo bem", "msg Zeca oi", "chat Ana /tl Bia");
		assertTrue(saida.contains("\n§c§lMSG §eAna §foi \n[Ana] §c§lMSG §e@Console §foi \n"));
		assertTrue(saida.contains("[Bia] §c§lMSG §eAna §ftudo bem \n[Ana] §c§lMSG §eBia §ftudo bem \n"));
		assertTrue(saida.contains("\n§cEste jogador não esta online\n"));
		assertTrue(saida.contains("[Ana] §7[CHzC] §f/tl <player> <text>\n"));
	}

	@Test
	void gNoChatGlobal() throws Exception {
		// Bia's /g right after /cg is refused as too fast, so the delay covers the command too.
		String saida = executar("join Ana 0 0 0", "join Bia 0 0 500 ch.zChat.chat.global", "g oi", "chat Bia /cg ola", "chat Bia /g de novo", "chat Ana /g oi");
		assertTrue(saida.contains("[Ana] §c§lSYSTEM §e@Console:§7 oi \n[Bia] §c§lSYSTEM §e@Console:§7 oi \n"));
		assertTrue(saida.contains("[Ana] §7[Membro] §eBia:§7 ola \n"));
		assertTrue(saida.contains("[Bia] §cVocê esta falado muito rapido\n"));
		assertTrue(saida.contains("[Ana] §cVocê não pode usar o chat global\n"));
	}
}
