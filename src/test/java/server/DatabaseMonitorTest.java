/*
 * Sends DatabaseMonitor.query the create, read, update, delete, login, logout and vote events the
 * client sends, and checks the action, message or payload of each reply. Success shows in the
 * reply's action, "SUCCESS" or "FAILURE", and reads return typed events whose payload the helpers
 * unwrap. Tests share one database, so each test creates its lists under OWNER with a name of its
 * own and finds them again by that name. voteAll repeats the client's ask-then-vote cycle until no
 * pair is left.
 */
package server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.Test;

import model.AckEvent;
import model.ClusterEvent;
import model.Criteria;
import model.CriteriaEvent;
import model.Entity;
import model.EntityEvent;
import model.List;
import model.ListEvent;
import model.NetworkEvent;
import model.User;
import model.UserEvent;
import model.Vote;
import model.VoteEvent;

/**
 * Each job through DatabaseMonitor.query, as ConnectionHandler calls it, on the database that db/start-db.sh starts.
 */
class DatabaseMonitorTest {

	/**
	 * Message of the non-vote reply that ends the offering of pairs.
	 */
	static final String ALL_VOTED = "Congratulations! You've voted on all items!";
	/**
	 * Owner of every list made here; its username, "owner", is what the list and its items report.
	 */
	static final User OWNER = new User("Ann", "Lee", "owner", "pw", "ann@mail.example");

	static NetworkEvent query(NetworkEvent event) {
		return DatabaseMonitor.getInstance().query(event);
	}

	/**
	 * The username also builds the e-mail; name and last name are always Bo Ek, which
	 * readUserGivesItsFields checks.
	 */
	static NetworkEvent register(String username, String password) {
		return query(new UserEvent(new User("Bo", "Ek", username, password, username + "@mail.example"), "CREATE", "Create user"));
	}

	/**
	 * Only username and password are sent; success returns a UserEvent with the stored user,
	 * failure has action FAILURE.
	 */
	static NetworkEvent login(String username, String password) {
		return query(new UserEvent(new User(null, null, username, password, null), "LOGIN", "User wants to login."));
	}

	static User readUser(String username) {
		return ((UserEvent) query(new UserEvent(new User(username), "READ", "Read user"))).getUser();
	}

	static java.util.List<List> readAll() {
		return ((ClusterEvent) query(new ClusterEvent(null, "READ", "Get list of lists."))).getCluster().lists;
	}

	/**
	 * The list's criteriaName, when set, picks the criterion whose votes rank the returned items.
	 */
	static List read(List list) {
		return ((ListEvent) query(new ListEvent(list, "READ", "Get list", OWNER))).getList();
	}

	/** Creates a list of items as CreateListPanel does and reads it back. */
	static List createList(String name, String... items) {
		// Ids of -1 go in for the list and each item; the stored ids are known only after the list
		// is found by name among all lists and read in full.
		List list = new List(-1, name, OWNER, -1L);
		list.entities = new ArrayList<Entity>();
		for (String item : items)
			list.entities.add(new Entity(item, OWNER.username, list, -1));
		assertEquals("SUCCESS", query(new ListEvent(list, "CREATE", "Create List", OWNER)).getAction());
		return read(readAll().stream().filter(l -> l.listName.equals(name)).findFirst().get());
	}

	static Criteria createCriteria(List list, String name) {
		// Weight 1 is the value readCriteriaGivesItsFields reads back.
		Criteria c = new Criteria(name, list.listID, 1);
		assertEquals("SUCCESS", query(new CriteriaEvent(c, "CREATE", "Create criteria")).getAction());
		return c;
	}

	/** Asks for pairs and votes on each, as VotePanel does, scoring left minus right; answers the count of votes. */
	static int voteAll(Criteria c, Map<String, Integer> score) {
		int votes = 0;
		NetworkEvent e;
		// Loops while the reply is a VoteEvent offering a pair; any other reply ends it and must
		// carry ALL_VOTED. The value is left minus right, so summer 3 against winter 0 gives 3,
		// and the cap of 10 fails the test if pairs keep coming.
		while ((e = query(new VoteEvent(new Vote(c.listId, c.name), "voter", "READ", "Get minimum value"))) instanceof VoteEvent) {
			Vote v = ((VoteEvent) e).getVote();
			int value = score.get(v.entityFirst.itemName) - score.get(v.entitySecond.itemName);
			Vote cast = new Vote(c.listId, v.entityFirst.entityId, v.entitySecond.entityId, value, c.name);
			assertEquals("SUCCESS", query(new VoteEvent(cast, "voter", "CREATE", "Add vote")).getAction());
			assertTrue(++votes <= 10);
		}
		assertEquals(ALL_VOTED, e.getMessage());
		return votes;
	}

	/**
	 * Reads by id alone, with no user or list in the event.
	 */
	static NetworkEvent readEntity(int id) {
		return query(new EntityEvent(new Entity(id), "READ", "Read entity", null, null));
	}

	@Test
	void registerRefusesATakenUsername() {
		assertEquals("SUCCESS", register("bo", "secret").getAction());
		assertEquals("FAILURE", register("bo", "other").getAction());
		// Each password is stored with a salt of its own.
		register("bea", "secret");
		assertNotEquals(readUser("bo").password, readUser("bea").password);
	}

	@Test
	void loginNeedsTheRightPassword() {
		register("cy", "right");
		assertEquals("cy", ((UserEvent) login("cy", "right")).getUser().username);
		NetworkEvent wrong = login("cy", "wrong");
		assertEquals("FAILURE", wrong.getAction());
		assertEquals("Wrong username or password", wrong.getMessage());
	}

	@Test
	void dummyMainCreatesTheTestUser() {
		new ServerDummyMain().run();
		// ServerDummyMain.run is expected to leave a user ADMIN with password 123.
		assertEquals("ADMIN", ((UserEvent) login("ADMIN", "123")).getUser().username);
	}

	@Test
	void readAllListsGivesNameOwnerAndPopularity() {
		// A new list reads back with popularity 0 although createList passes -1.
		createList("Rivers", "Nile", "Amazon");
		List rivers = readAll().stream().filter(l -> l.listName.equals("Rivers")).findFirst().get();
		assertEquals("owner", rivers.user.username);
		assertEquals(0, rivers.popularity);
	}

	@Test
	void createListStoresItsItems() {
		List list = createList("Colours", "red", "green", "blue");
		assertEquals("[red, green, blue]", list.entities.toString());
		assertEquals("owner", list.entities.get(0).userName);
	}

	@Test
	void createCriteriaMakesItsVotePairs() {
		List list = createList("Pets", "cat", "dog", "fish");
		createCriteria(list, "cuteness");
		List read = read(list);
		assertEquals("[cuteness]", read.criterias.toString());
		// The ranked read joins the vote rows, so every item shows only if its pairs are there.
		assertEquals(3, read.entities.size());
		// The same criterion name on the same list is refused.
		assertEquals("FAILURE", query(new CriteriaEvent(new Criteria("cuteness", list.listID, 1), "CREATE", "again")).getAction());
	}

	@Test
	void votingAsksForEachPairOnce() {
		Criteria c = createCriteria(createList("Seasons", "spring", "summer", "autumn", "winter"), "warmth");
		// Four items give 4 × 3 / 2 = 6 pairs, each offered once.
		assertEquals(6, voteAll(c, Map.of("spring", 1, "summer", 3, "autumn", 2, "winter", 0)));
	}

	@Test
	void rankingFollowsTheVotesOfItsCriterion() {
		List list = createList("Beverages", "water", "tea", "coffee");
		Criteria taste = createCriteria(list, "taste");
		createCriteria(list, "health");
		// tea gets 2 + 1 = 3 from its two pairs, water -2 - 1 = -3, coffee -1 + 1 = 0; health has
		// no votes, so its ranking has every value 0.
		voteAll(taste, Map.of("water", 0, "tea", 2, "coffee", 1));
		list.criteriaName = "taste";
		List ranked = read(list);
		assertEquals("[tea, coffee, water]", ranked.entities.toString());
		assertEquals(3, ranked.entities.get(0).value);
		assertEquals(-3, ranked.entities.get(2).value);
		list.criteriaName = "health";
		read(list).entities.forEach(e -> assertEquals(0, e.value));
	}

	@Test
	void addItemPutsItInTheList() {
		List list = createList("Tools", "saw", "drill");
		// The new item is appended after the existing ones.
		NetworkEvent e = query(new EntityEvent(new Entity("hammer", "owner", list, -1), "CREATE", "Add item", OWNER, list));
		assertEquals("SUCCESS", e.getAction());
		assertEquals("[saw, drill, hammer]", read(list).entities.toString());
	}

	@Test
	void readItemGivesItsNameAndList() {
		List list = createList("Birds", "owl", "crow");
		Entity owl = list.entities.get(0);
		Entity read = ((EntityEvent) readEntity(owl.entityId)).getEntity();
		assertEquals("owl", read.itemName);
		assertEquals(list.listID, read.list.listID);
		// -5 matches no stored item.
		assertEquals("Entity does not exist", readEntity(-5).getMessage());
	}

	@Test
	void logoutNamesTheUser() {
		// Logout answers with an AckEvent, not a UserEvent, and names the user in its message.
		NetworkEvent e = query(new UserEvent(OWNER, "LOGOUT", "User wants to logout."));
		assertInstanceOf(AckEvent.class, e);
		assertEquals("SUCCESS", e.getAction());
		assertTrue(e.getMessage().contains("owner"));
	}

	@Test
	void updateUserChangesPasswordAndName() {
		register("dan", "old");
		User changed = new User("Daniel", "Ek", "dan", "new", "dan@mail.example");
		assertEquals("SUCCESS", query(new UserEvent(changed, "UPDATE", "Update user")).getAction());
		// After the update the old password fails and the new one returns the new name.
		assertEquals("FAILURE", login("dan", "old").getAction());
		assertEquals("Daniel", ((UserEvent) login("dan", "new")).getUser().name);
	}

	@Test
	void updateListChangesNameAndPopularity() {
		List list = createList("Cars", "van", "bus");
		list.listName = "Vehicles";
		list.popularity = 12;
		assertEquals("SUCCESS", query(new ListEvent(list, "UPDATE", "Update list", OWNER)).getAction());
		// Found by id, since the name has changed.
		List read = readAll().stream().filter(l -> l.listID == list.listID).findFirst().get();
		assertEquals("Vehicles", read.listName);
		assertEquals(12, read.popularity);
	}

	@Test
	void deleteListTakesItsItemsCriteriaAndVotes() {
		List list = createList("Games", "chess", "go", "poker");
		Criteria c = createCriteria(list, "depth");
		// One of the three pairs is voted before the delete.
		NetworkEvent pair = query(new VoteEvent(new Vote(list.listID, "depth"), "voter", "READ", "Get minimum value"));
		Vote v = ((VoteEvent) pair).getVote();
		query(new VoteEvent(new Vote(list.listID, v.entityFirst.entityId, v.entitySecond.entityId, 1, "depth"), "voter", "CREATE", "Add vote"));

		assertEquals("SUCCESS", query(new ListEvent(list, "DELETE", "Delete list", OWNER)).getAction());
		assertEquals("FAILURE", query(new ListEvent(list, "READ", "Get list", OWNER)).getAction());
		// The list, its first item and the criterion all read as FAILURE once the list is gone;
		// the next check asks as a different voter.
		assertEquals("FAILURE", readEntity(list.entities.get(0).entityId).getAction());
		assertEquals("FAILURE", query(new CriteriaEvent(c, "READ", "Read criteria")).getAction());
		// Two pairs were left unvoted: with the vote rows gone, none is offered.
		assertEquals(ALL_VOTED, query(new VoteEvent(new Vote(list.listID, "depth"), "other", "READ", "Get minimum value")).getMessage());
	}

	@Test
	void deleteItemTakesItOutOfTheList() {
		List list = createList("Metals", "iron", "gold");
		Entity iron = list.entities.get(0);
		assertEquals("SUCCESS", query(new EntityEvent(iron, "DELETE", "Delete item", OWNER, list)).getAction());
		assertEquals("FAILURE", readEntity(iron.entityId).getAction());
		assertEquals("[gold]", read(list).entities.toString());
	}

	@Test
	void deleteCriteriaTakesItOutOfTheList() {
		List list = createList("Cities", "Oslo", "Rome");
		Criteria c = createCriteria(list, "size");
		assertEquals("SUCCESS", query(new CriteriaEvent(c, "DELETE", "Delete criteria")).getAction());
		assertEquals("FAILURE", query(new CriteriaEvent(c, "READ", "Read criteria")).getAction());
		// Deleting the criterion leaves both items in the list.
		assertEquals("[Oslo, Rome]", read(list).entities.toString());
	}

	@Test
	void deletedUserCannotLogIn() {
		register("eve", "pw");
		assertEquals("SUCCESS", query(new UserEvent(new User("eve"), "DELETE", "Delete user")).getAction());
		// A deleted user gets the same message as a wrong password.
		assertEquals("Wrong username or password", login("eve", "pw").getMessage());
	}

	@Test
	void readUserGivesItsFields() {
		register("fay", "pw");
		User read = readUser("fay");
		assertEquals("Bo", read.name);
		assertEquals("fay@mail.example", read.email);
		// An unknown username answers with a message instead of a user.
		assertEquals("User does not exist", query(new UserEvent(new User("nobody"), "READ", "Read user")).getMessage());
	}

	@Test
	void readCriteriaGivesItsFields() {
		List list = createList("Books", "Emma", "Dune");
		createCriteria(list, "plot");
		// The query's weight 0 differs from the stored 1, and the reply carries the stored value.
		Criteria read = ((CriteriaEvent) query(new CriteriaEvent(new Criteria("plot", list.listID, 0), "READ", "Read criteria"))).getCriteria();
		assertEquals("plot", read.name);
		assertEquals(list.listID, read.listId);
		assertEquals(1, read.weight);
	}
}
