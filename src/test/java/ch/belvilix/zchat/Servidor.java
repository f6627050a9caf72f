package ch.belvilix.zchat;

import analytics.Endpoint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;

/**
 * Runs console lines through the stand-in server, which loads zChat from target/classes as its
 * start loads the jar, and returns all that was printed. Analy reports to the endpoint stand-in,
 * whose lines are printed too.
 */
public class Servidor {

	/**
	 * All that was printed but the endpoint's lines, which come from Analy's thread between any two
	 * other lines.
	 */
	public static String executar(String... linhas) throws Exception {
		return sessao(linhas).replaceAll("(?m)^api=.*\\R", "");
	}

	public static synchronized String sessao(String... linhas) throws Exception {
		if (System.getProperty("http.proxyPort") == null) {
			int porta;
			try (ServerSocket livre = new ServerSocket(0)) {
				porta = livre.getLocalPort();
			}
			Endpoint.main(new String[] { String.valueOf(porta) });
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(porta));
		}
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", linhas).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(saida, true, StandardCharsets.UTF_8));
		try {
			Server.main(new String[] { "target/classes" });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return saida.toString(StandardCharsets.UTF_8);
	}
}
