/*
 * Checks the text form of each Protocol command: a keyword, then its fields joined by "#split#".
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProtocolTest {

	@Test
	void commandsJoinTheirFieldsWithSplit() {
		User u = new User("Ann", "Lee", "ann", "pw", "ann@mail.example");
		List l = new List(1, "Fruit", u, 0);
		Entity e = new Entity("apple", "ann", l, 2);
		assertEquals("CREATE USER#split#Ann#split#Lee#split#ann#split#pw#split#ann@mail.example", Protocol.createUser(u));
		assertEquals("LOGIN USER#split#ann#split#pw", Protocol.logIn("ann", "pw"));
		assertEquals("CLOSE CONNECTION", Protocol.logOut());
		// The list command carries the owner's first name, Ann, not the username, and ends with a
		// separator and an empty last field; the item command uses the item name and the username.
		assertEquals("CREATE LIST#split#Fruit#split#Ann#split#", Protocol.createList(l, u));
		assertEquals("CREATE CRITERIA#split#taste", Protocol.createCriteria("taste"));
		assertEquals("CREATE ITEM#split#apple#split#ann", Protocol.createItem(e));
		assertEquals("ADD VOTE#split#Fruit#split#apple#split#taste", Protocol.vote(l, e, "taste"));
	}
}
