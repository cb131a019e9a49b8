/*
 * Opens one socket to the host and port read from SettingsManager and exchanges serialized
 * NetworkEvent objects over it, one request and one reply per call. queryServer reports each
 * reply's message to the Client's status label. It turns any exception into a FAILURE AckEvent, so
 * callers only need to check getAction() and never see an exception.
 */
package client;

import clientGUI.Client;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import model.AckEvent;
import model.NetworkEvent;
import model.SettingsManager;

public class ClientConnection {
	private Socket socket;
	private SettingsManager sm;
	public static ClientConnection cc;

	public ObjectInputStream ois;
	public ObjectOutputStream oos;
	private Client client;
	
	public ClientConnection(Client client)
	{
		// Only the first instance constructed is stored in cc; later instances open their own
		// socket but are not reachable through cc.
		if(cc == null) cc = this; // singleton
		this.client = client;
		sm = SettingsManager.getInstance();

		try{
			socket = new Socket(sm.getProperty(SettingsManager.HOST), Integer.parseInt(sm.getProperty(SettingsManager.PORT)));
			// The output stream is created before the input stream because the ObjectInputStream
			// constructor blocks until the peer's stream header arrives.
			oos = new ObjectOutputStream(socket.getOutputStream());
			ois = new ObjectInputStream(socket.getInputStream());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	public NetworkEvent queryServer(NetworkEvent event){
		NetworkEvent e;
		try{

			if(!socket.isConnected()) throw new Exception("There's no connection.");

			oos.writeObject(event);
			// reset clears the stream's back-reference table, so an object sent again after being
			// changed is written in full rather than as a reference to the earlier copy.
			oos.reset();
			e = (NetworkEvent)ois.readObject();

			if(e == null || e.getAction() == null) throw new Exception("ERROR IN SERVER!");

			if(e.getAction().equals("FAILURE")) client.setMessage(e.getMessage(),true);
			else client.setMessage(e.getMessage(),false);
			return e;
		}
		catch(Exception f){
			// Exceptions without a message fall back to the text "Access error".
			if(f.getMessage() == null) return new AckEvent("Access error","FAILURE");
			else return new AckEvent(f.getMessage(),"FAILURE");
		}
	}
}
