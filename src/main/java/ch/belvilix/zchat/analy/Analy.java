package ch.belvilix.zchat.analy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Reports server start, stop, player join and player quit to Conectar.
 */
public class Analy implements Listener{
	
	// Join and quit reports leave the main thread through this queue, in order. Its thread is a
	// daemon, so it never keeps the server from stopping.
	private static final ExecutorService fila = Executors.newSingleThreadExecutor(tarefa -> {
		Thread thread = new Thread(tarefa, "zChat Analy");
		thread.setDaemon(true);
		return thread;
	});
	
	public static void Loader() {
		 Conectar("zChat","ServerStart@"+Bukkit.getServer().getIp()+":"+Bukkit.getServer().getPort()+"_Name@"+Bukkit.getServerName());
	}
	
	public static void Desativando() {
		// Waits for the queued reports first, so none is lost and the stop report comes last.
		try {
			fila.submit(() -> {}).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		 Conectar("zChat","ServerStopt@"+Bukkit.getServer().getIp()+":"+Bukkit.getServer().getPort()+"_Name@"+Bukkit.getServerName());
	}
	
	@EventHandler
	public void Entrar(PlayerJoinEvent event){
		Player jogador = event.getPlayer();
			 fila.execute(() -> Conectar("zChat","Server@"+Bukkit.getServer().getIp()+":"+Bukkit.getServer().getPort()+"_PlayerJoin@"+jogador.getName()));
	}
	
	@EventHandler
	public void Sair(PlayerQuitEvent event){
		Player jogador = event.getPlayer();
			 fila.execute(() -> Conectar("zChat","Server@"+Bukkit.getServer().getIp()+":"+Bukkit.getServer().getPort()+"_PlayerQuit@"+jogador.getName()));
	}
	
	
	
	// Sends the event to the remote endpoint and returns the last line of its reply
	private static String Conectar(String api, String info) {
		URL host = null;
		// Returned unchanged when the request throws or the reply has no lines.
		String texto = "{'ERRO':'NADA'}";
		String link = "http://analytics.example/publico/API/analy.php?api="+api+"&info="+info;
		try {
			host = new URL(link);
		} catch (MalformedURLException e1) {
			
			e1.printStackTrace();
		}
		try {
			
			URLConnection connection = host.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
				String inputLine;
				// Each line overwrites the previous one, so only the reply's last line is
				// returned. An empty reply keeps the default.
				while((inputLine = reader.readLine()) != null){
					texto = new String(inputLine.getBytes("UTF-8"));

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return texto;
	}
	

}
