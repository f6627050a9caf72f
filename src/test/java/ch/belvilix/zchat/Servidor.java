package ch.belvilix.zchat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;

/**
 * Runs console lines through the stand-in server, which loads zChat from target/classes as its
 * start loads the jar, and returns all that was printed.
 */
public class Servidor {

	public static synchronized String executar(String... linhas) throws Exception {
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
