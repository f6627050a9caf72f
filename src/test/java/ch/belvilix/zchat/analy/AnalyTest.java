package ch.belvilix.zchat.analy;

import static ch.belvilix.zchat.Servidor.executar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalyTest {

	@Test
	void relataInicioEntradaSaidaEFim() throws Exception {
		String saida = executar("join Ana 0 0 0", "quit Ana", "stop");
		assertEquals(List.of("api=zChat info=ServerStart@127.0.0.1:25565_Name@StandIn",
				"api=zChat info=Server@127.0.0.1:25565_PlayerJoin@Ana",
				"api=zChat info=Server@127.0.0.1:25565_PlayerQuit@Ana",
				"api=zChat info=ServerStopt@127.0.0.1:25565_Name@StandIn"),
				saida.lines().filter(linha -> linha.startsWith("api=")).toList());
	}
}
