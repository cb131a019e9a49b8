package model;

import java.io.Serializable;

/**
 * Serializable base of every event sent between client and server: an action and a message.
 */
public class NetworkEvent implements Serializable{

	/**
	 * Client and server must keep the same value, or reading an event sent by the other side
	 * fails.
	 */
	private static final long serialVersionUID = 1000001L;
	private String action;
	private String message;
	
	public NetworkEvent(String action, String message){
		this.action = action;
		this.message = message;
	}
	
	public String getAction(){
		return action;
	}
	
	public String getMessage(){
		return message;
	}
	
	@Override
	public String toString(){
		return action + ": " + message;
	}

}
