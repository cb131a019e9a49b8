/*
 * Builds text commands by joining a command name and fields with the "#split#" separator. For
 * example, logIn("u1","p1") gives "LOGIN USER#split#u1#split#p1". createList puts user.name rather
 * than the username in the command and ends with a trailing separator. logOut returns a fixed
 * command with no fields.
 */
package model;

public class Protocol {

	public static final String SPLIT = "#split#";
	
	public static final String CREATE_USER = "CREATE USER";
	public static final String LOGIN_USER = "LOGIN USER";
	
	public static String createUser(User user){
		
		return CREATE_USER+SPLIT+user.name+SPLIT+user.lastName+SPLIT+user.username+SPLIT+user.password+SPLIT+user.email;
		
	}
	
	public static String logIn(String userName, String password){
		
		return LOGIN_USER+SPLIT+userName+SPLIT+password;
		
	}
	
	public static String logOut(){
		
		return "CLOSE CONNECTION";
		
	}
	
	public static String createList(List list, User user){
		
		return "CREATE LIST"+SPLIT+list.listName+SPLIT+user.name+SPLIT;
		
	}
	public static String createCriteria(String name){
		
		return "CREATE CRITERIA"+SPLIT+name;
		
	}
	
	public static String createItem(Entity item){
		
		return "CREATE ITEM"+SPLIT+item.itemName+SPLIT+item.userName;
		
	}
	
	public static String vote(List list, Entity item, String criteria){
		
		return "ADD VOTE"+SPLIT+list.listName+SPLIT+item.itemName+SPLIT+criteria;
		
	}
	
}
