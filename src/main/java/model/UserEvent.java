/*
 * Network event carrying one User, such as the account-creation request RegisterPanel sends; the
 * user is exposed through getUser.
 */
package model;

public class UserEvent extends NetworkEvent{
	
	private static final long serialVersionUID = 1000006L;
	private User u;
	
	public UserEvent(User u, String action, String message) {
		super(action, message);
		this.u = u;
	}

	public User getUser(){
		return u;
	}
	
}
