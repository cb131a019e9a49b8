package server;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import model.NetworkEvent;

public class ConnectionHandler extends Thread {
	
	/**
	 * Accepts classes under model, java.lang and java.util; the trailing "!*" rejects every other
	 * class before it is built.
	 */
	private static final ObjectInputFilter EVENT_FILTER =
			ObjectInputFilter.Config.createFilter("model.*;java.lang.*;java.util.*;!*");
	
	private ObjectInputStream ois;
	private ObjectOutputStream oos;
	private Socket clientSocket;
	private DatabaseMonitor database;
	
	/**
	 * Constructs a ConnectionHandler object. 
	 * @param client the socket that the ConnectionHandler will listen to in a thread. 
	 */
	public ConnectionHandler(Socket client){
		clientSocket = client;
		database = DatabaseMonitor.getInstance();
	}
	
	/**
	 * Runs when thread starts and infinitely waits for the client to send an object through the object stream.
	 * When the server receives an object, it will send it to the database for further handling and receive a networkevent back, 
	 * which it will send to the client.
	 */
	public void run(){
		try {
			// The ObjectInputStream constructor blocks until the client's stream header arrives,
			// so the client must create its output stream before waiting on its input.
			ois = new ObjectInputStream(clientSocket.getInputStream());
			// The filter has to be set before the first readObject; the stream throws
			// IllegalStateException if objects were already read.
			ois.setObjectInputFilter(EVENT_FILTER);
			oos = new ObjectOutputStream(clientSocket.getOutputStream());

			NetworkEvent event = null;

			// A null object ends the loop normally; a closed socket ends it with an exception
			// caught below.
			while((event = (NetworkEvent)ois.readObject()) != null){
				NetworkEvent net = database.query(event);
				oos.writeObject(net);
				// Clears the stream's back-reference table so a later reply holding the same
				// object is sent with its current state.
				oos.reset();
			}
		} catch (Exception e) {
			System.out.println("CONNECTIONHANDLER ERROR");
			e.printStackTrace();
		}finally{
			try {
				clientSocket.close();
			} catch (IOException e) {
				System.out.println("ConnectionHandler: Client error when exiting.");
			}
		}
	}	
}
