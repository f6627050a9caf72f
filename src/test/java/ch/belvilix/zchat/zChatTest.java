/*
 * Deletes the written config so the plugin copies config.yml afresh, then runs each command
 * without arguments to get its usage line.
 */
package ch.belvilix.zchat;

import static ch.belvilix.zchat.Servidor.executar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class zChatTest {

	@Test
	void iniciaComConfigPrefixosEComandos() throws Exception {
		Path config = Path.of("target/zChat/config.yml");
		Files.deleteIfExists(config);
		String saida = executar("say", "ChatType", "tell", "g");
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
		assertTrue(saida.contains("[Prefix@Admin] Carregado! Tag: §c[Admin] Default: false\n"));
		assertTrue(saida.contains("[Prefix@Default] Carregado! Tag: §7[Membro] Default: true\n"));
		assertTrue(saida.contains("\n§7[CHzC] §f/say <text>\n"));
		assertTrue(saida.contains("\n§7[CHzC] §f/ChatType <true:false>\n"));
		assertTrue(saida.contains("\n§7[CHzC] §f/tell <player> <text>\n"));
		// The usage line of g has its own form: §6, without the [CHzC] tag.
		assertTrue(saida.contains("\n§6/g <texto>\n"));
	}
}
