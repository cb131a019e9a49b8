/*
 * Opens a TCP listening socket on the port read from settings and hands each accepted client
 * socket to its own started ConnectionHandler. The constructor loops forever, so main only
 * constructs it.
 */
package server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import model.SettingsManager;

public class Server {

	/**
	 * Main-konstruktør
	 * 
	 * Opretter en ConnectionHandler-klient for hver connection
	 */
	public Server() {
		SettingsManager sm = SettingsManager.getInstance();
		ServerSocket serverSocket = null;
		try {
			serverSocket = new ServerSocket(Integer.parseInt(sm.getProperty(SettingsManager.PORT)));
		} catch (Exception e) {
			System.out.println("Could not listen on port: " + sm.getProperty(SettingsManager.PORT));
			// Exits when the configured port cannot be parsed or opened, since the accept loop
			// needs a listening socket.
			System.exit(-1);
		}

		while (true) {
			Socket clientSocket = null;
			try {
				clientSocket = serverSocket.accept();
				System.out.println("Connection of client: " + clientSocket.getInetAddress().getHostAddress());
				ConnectionHandler ch = new ConnectionHandler(clientSocket);
				ch.start();
			} catch (IOException e) {
				System.out.println("SERVER ERROR");
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) {
		new Server();
	}

}
