package model;

/**
 * Builds SPLIT-delimited text commands; a field containing SPLIT breaks parsing.
 */
public class Protocol {

	public static final String SPLIT = "#split#";
	
	public static final String CREATE_USER = "CREATE USER";
	public static final String LOGIN_USER = "LOGIN USER";
	
	public static String createUser(User user){
		
		// Fields: name, last name, username, password, e-mail, in this order.
		String s = "CREATE USER"+SPLIT+user.name+SPLIT+user.lastName+SPLIT+user.username+SPLIT+user.password+SPLIT+user.email;
		
		return s;
		
	}
	
	public static String logIn(String userName, String password){
		
		String s = "LOGIN USER"+SPLIT+userName+SPLIT+password;
		
		return s;
		
	}
	
	public static String logOut(){
		
		String s = "CLOSE CONNECTION";
		
		return s;
		
	}
	
	public static String createList(List list, User user){
		
		// Ends with a trailing SPLIT, giving an empty last field, and sends the user's name, not
		// username.
		String s = "CREATE LIST"+SPLIT+list.listName+SPLIT+user.name+SPLIT;
		
		return s;
		
	}
	public static String createCriteria(String name){
		
		String s = "CREATE CRITERIA"+SPLIT+name;
		
		return s;
		
	}
	
	public static String createItem(Entity item){
		
		String s = "CREATE ITEM"+SPLIT+item.itemName+SPLIT+item.userName;
		
		return s;
		
	}
	
	public static String vote(List list, Entity item, String criteria){
		
		// Identifies list and item by name rather than id.
		String s = "ADD VOTE"+SPLIT+list.listName+SPLIT+item.itemName+SPLIT+criteria;
		
		return s;
		
	}
	
}
