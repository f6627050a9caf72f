package ch.belvilix.zchat.analy;

import static ch.belvilix.zchat.Servidor.executar;
import static ch.belvilix.zchat.Servidor.sessao;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.jupiter.api.Test;

class AnalyTest {

	@Test
	void relataInicioEntradaSaidaEFim() throws Exception {
		String saida = sessao("join Ana 0 0 0", "quit Ana", "stop");
		assertEquals(List.of("api=zChat info=ServerStart@127.0.0.1:25565_Name@StandIn",
				"api=zChat info=Server@127.0.0.1:25565_PlayerJoin@Ana",
				"api=zChat info=Server@127.0.0.1:25565_PlayerQuit@Ana",
				"api=zChat info=ServerStopt@127.0.0.1:25565_Name@StandIn"),
				saida.lines().filter(linha -> linha.startsWith("api=")).toList());
	}

	@Test
	void endpointLentoNaoParaOChat() throws Exception {
		HttpServer lento = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		lento.createContext("/", troca -> {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			System.out.println("lento " + troca.getRequestURI().getQuery());
			troca.sendResponseHeaders(200, -1);
			troca.close();
		});
		lento.start();
		// Starts the shared endpoint first, so its port is set and can be put back.
		executar();
		// Kept so the shared endpoint's port can be put back for the tests that follow.
		String porta = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(lento.getAddress().getPort()));
		String saida;
		try {
			saida = executar("join Ana 0 0 0", "chat Ana oi", "stop");
		} finally {
			System.setProperty("http.proxyPort", porta);
			lento.stop(0);
		}
		// The join report prints after Ana's chat lines, which shows the chat did not wait on it.
		assertEquals(List.of("lento api=zChat&info=ServerStart@127.0.0.1:25565_Name@StandIn",
				"[Ana] §7[Membro] §eAna:§f oi", "[Ana] §eNão tem ninguem perto de você!",
				"lento api=zChat&info=Server@127.0.0.1:25565_PlayerJoin@Ana",
				"lento api=zChat&info=ServerStopt@127.0.0.1:25565_Name@StandIn"),
				saida.lines().filter(linha -> linha.startsWith("lento ") || linha.startsWith("[Ana] ")).toList());
	}
}
