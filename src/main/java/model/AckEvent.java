/*
 * Acknowledgement reply whose constructor takes the message before the action, the reverse of
 * NetworkEvent's order.
 */
package model;

public class AckEvent extends NetworkEvent {

	public static final long serialVersionUID = 1000008L;
	private String msg;
	
	public AckEvent(String message, String action) {
		super(action, message);
	}

}
