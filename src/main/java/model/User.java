package model;

import java.io.Serializable;

/**
 * A user of the program; USER is the one logged in to the client.
 */
public class User implements Serializable{

	private static final long serialVersionUID = 1000005L;
	/**
	 * Null while no one is logged in; isLoggedIn looks at nothing but this field.
	 */
	public static User USER;
	
	public String name;
	public String lastName;
	public String username;
	public String password;
	public String email;
	
	public User(String name, String lastName, String username, String password, String email){
		this.name = name;
		this.lastName = lastName;
		this.username = username;
		this.password = password;
		this.email = email;
	}
	
	/**
	 * Leaves every other field null, for calls that need only the username.
	 */
	public User(String username){
		this.username = username;
	}
	
	public static boolean isLoggedIn(){
		return USER != null;
	}

}
