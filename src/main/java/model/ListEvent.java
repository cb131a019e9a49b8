/*
 * Network event carrying a List and the User it concerns; both are set once at construction and
 * read through getters.
 */
package model;

public class ListEvent extends NetworkEvent{
	public static final long serialVersionUID = 1000002L;
	private List list;
	private User user;
	
	public ListEvent(List list, String action, String message, User user) {
		super(action, message);
		this.list = list;
		this.user = user;
	}
	
	public List getList(){
		return this.list;
	}
	
	public User getUser(){
		return this.user;
	}

}
