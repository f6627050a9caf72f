/*
 * Each test runs one server session from console lines and checks the printed text by substring. A
 * "join" line takes a name, x y z and any permission nodes, and each player's lines print as
 * "[Name] text". The colour code after the colon tells the channel: §f local, §7 global, §b help.
 */
package ch.belvilix.chat;

import static ch.belvilix.zchat.Servidor.executar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The chat channels picked by a message's first character, the guards before them and the prefix
 * tags, each in a session of the stand-in server with the default config.yml.
 */
class ChatTest {

	@Test
	void localChegaSoAQuemEstaNaRegiao() throws Exception {
		// Bia, exactly 50 off on each axis, is expected to hear Ana, while Caio, 51 off on z only,
		// is not.
		String saida = executar("join Ana 0 0 0", "join Bia 50 -50 50", "join Caio 0 0 -51", "chat Ana oi", "chat Caio sozinho");
		assertTrue(saida.contains("[Ana] §7[Membro] §eAna:§f oi\n"));
		assertTrue(saida.contains("[Bia] §7[Membro] §eAna:§f oi\n"));
		assertFalse(saida.contains("[Caio] §7[Membro] §eAna"));
		assertFalse(saida.contains("[Ana] §eNão tem"));
		// Alone, the sender still sees their own line, and then the notice.
		assertTrue(saida.contains("[Caio] §7[Membro] §eCaio:§f sozinho\n[Caio] §eNão tem ninguem perto de você!\n"));
	}

	@Test
	void globalPedePermissao() throws Exception {
		// Bia hears the global line from 500 away, but without the node her own attempt is refused
		// and reaches nobody.
		String saida = executar("join Ana 0 0 0 ch.zChat.chat.global", "join Bia 0 0 500", "chat Ana !oi todos", "chat Bia !e eu");
		assertTrue(saida.contains("[Ana] §7[Membro] §eAna:§7 oi todos\n"));
		assertTrue(saida.contains("[Bia] §7[Membro] §eAna:§7 oi todos\n"));
		assertTrue(saida.contains("[Bia] §cVocê não pode usar o chat global\n"));
		assertFalse(saida.contains("e eu"));
	}

	@Test
	void ajudaChegaAQuemAjuda() throws Exception {
		// Holders of the help node hear it at any distance, while Caio, beside Ana without the
		// node, hears nothing at all.
		String saida = executar("join Ana 0 0 0", "join Bia 0 0 500 ch.zChat.chat.ajuda", "join Caio 0 0 0", "chat Ana ?socorro");
		assertTrue(saida.contains("[Ana] §7[Membro] §eAna:§b socorro\n"));
		assertTrue(saida.contains("[Bia] §7[Membro] §eAna:§b socorro\n"));
		assertFalse(saida.contains("[Caio] "));
	}

	@Test
	void privadoChegaSoAoAlvo() throws Exception {
		// Each side sees the other's name, and "@Ana" with no text is still delivered.
		String saida = executar("join Ana 0 0 0", "join Bia 0 0 500", "join Caio 0 0 0", "chat Ana @Bia oi", "chat Caio @Zeca oi", "chat Bia @Ana");
		assertTrue(saida.contains("[Ana] §c§lMSG §eBia §f oi\n"));
		assertTrue(saida.contains("[Bia] §c§lMSG §eAna §f oi\n"));
		assertTrue(saida.contains("[Caio] §cEste jogador não esta online\n"));
		assertFalse(saida.contains("[Caio] §c§lMSG"));
		assertTrue(saida.contains("[Ana] §c§lMSG §eBia §f\n"));
	}

	@Test
	void desativadoCorDelayEProibido() throws Exception {
		// Bia may speak while the chat is off and may colour with &. Ana's & stays literal, and
		// her next line is refused as too fast, while Caio with the delay node gets both through.
		// Duda's spaced, mixed-case words are still expected to be caught.
		String saida = executar("join Ana 0 0 0", "join Bia 0 0 0 ch.zChat.use.disabled ch.zChat.use.color",
				"ChatType off", "chat Ana oi", "chat Bia &aoi", "ChatType on", "chat Ana &aoi", "chat Ana de novo",
				"join Caio 0 0 0 ch.zChat.ignore.delay", "chat Caio um", "chat Caio dois", "join Duda 0 0 0", "chat Duda voce e I d I o T a");
		assertTrue(saida.contains("[Ana] §c§lO CHAT ESTA DESATIVADO NO MOMENTO!\n"));
		assertTrue(saida.contains("[Ana] §7[Membro] §eBia:§f §aoi\n"));
		assertTrue(saida.contains("[Bia] §7[Membro] §eAna:§f &aoi\n"));
		assertTrue(saida.contains("[Ana] §cVocê esta falado muito rapido\n"));
		assertFalse(saida.contains("de novo"));
		assertTrue(saida.contains("[Ana] §7[Membro] §eCaio:§f dois\n"));
		assertTrue(saida.contains("[Duda] §f§lSua mensagem contem palavras proibidas\n"));
		assertFalse(saida.contains("I d I"));
	}

	@Test
	void prefixoPelaPermissaoNaOrdemDaLista() throws Exception {
		// Ana holds both prefix nodes and gets the Admin tag, while Bia, with none, gets the
		// default Membro tag.
		String saida = executar("join Ana 0 0 0 ch.zChat.prefix.Default ch.zChat.prefix.Admin", "join Bia 0 0 0", "chat Ana oi", "chat Bia ola");
		assertTrue(saida.contains("[Bia] §c[Admin] §eAna:§f oi\n"));
		assertTrue(saida.contains("[Ana] §7[Membro] §eBia:§f ola\n"));
	}
}
