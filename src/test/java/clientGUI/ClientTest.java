/*
 * Drives the client end to end against a real Server thread, finding Swing components in the live
 * window by type and text and acting on them. Every GUI read or action goes through get or run,
 * which wait on the event dispatch thread, so each assertion sees the state the previous step
 * left. The ordered tests share one window and one logged-in session, from registration through
 * list, criteria and vote to logout.
 */
package clientGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import model.ClusterEvent;
import model.Entity;
import model.List;
import model.ListEvent;
import model.SettingsManager;
import model.User;
import server.DatabaseMonitor;
import server.Server;

/**
 * The client's jobs through the real window, joined to a real Server on the settings' port; run under Xvfb.
 * The steps build on each other, in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest {

	/**
	 * The daemon thread does not keep the JVM alive after the tests. The loop probes the port up
	 * to 101 times, 100 ms apart, and rethrows the last failure, so seeding and the window wait
	 * for a listening server.
	 */
	@BeforeAll
	static void start() throws Exception {
		Thread server = new Thread(Server::new);
		server.setDaemon(true);
		server.start();
		for (int i = 0; ; i++) {
			try (Socket s = new Socket("localhost", Integer.parseInt(SettingsManager.getInstance().getProperty(SettingsManager.PORT)))) {
				break;
			} catch (Exception e) {
				if (i == 100) throw e;
				Thread.sleep(100);
			}
		}
		// Popularities 7, 0 and 2 with creation order b, c, a give each sort a distinct expected
		// order; gui, registered in the first test, owns Home c.
		addList("Home b", "amy", 7);
		addList("Home c", "gui", 0);
		addList("Home a", "zed", 2);
		SwingUtilities.invokeAndWait(Client::new);
	}

	/**
	 * Writes through DatabaseMonitor directly, not over the socket. Popularity is set by an UPDATE
	 * on the list read back by name, so every stored list of that name gets it.
	 */
	static void addList(String name, String owner, long popularity) {
		DatabaseMonitor db = DatabaseMonitor.getInstance();
		db.query(new ListEvent(new List(-1, name, new User(owner), 0), "CREATE", "Create List", null));
		for (List l : ((ClusterEvent) db.query(new ClusterEvent(null, "READ", "Get list of lists."))).getCluster().lists)
			if (l.listName.equals(name)) {
				l.popularity = popularity;
				db.query(new ListEvent(l, "UPDATE", "Update list", null));
			}
	}

	/**
	 * The AtomicReference carries the supplier's value from the event dispatch thread back to the
	 * waiting test thread.
	 */
	static <T> T get(Supplier<T> s) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> r.set(s.get()));
		return r.get();
	}

	static void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Searches depth-first in component order and keeps matches nested inside other matches; fill
	 * and the index-based lookups depend on this order.
	 */
	static <T extends Component> java.util.List<T> all(Class<T> type, Container in) {
		java.util.List<T> found = new ArrayList<T>();
		for (Component c : in.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all(type, (Container) c));
		}
		return found;
	}

	static <T extends Component> T find(Class<T> type) {
		return all(type, Client.c.getContentPane()).get(0);
	}

	static void click(String text) throws Exception {
		run(() -> all(AbstractButton.class, Client.c.getContentPane()).stream()
				.filter(b -> text.equals(b.getText())).findFirst().get().doClick());
	}

	/**
	 * Labels have no doClick, so a MOUSE_PRESSED event at (5, 5) with click count 1 is dispatched
	 * straight to the matching label.
	 */
	static void nav(String text) throws Exception {
		run(() -> {
			JLabel item = all(JLabel.class, find(NavigationPanel.class)).stream().filter(l -> l.getText().equals(text)).findFirst().get();
			item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		});
	}

	/**
	 * Navigation entries are JLabel subclasses while the status message is a plain JLabel, so the
	 * exact-class test keeps navItems apart from message.
	 */
	static String navItems() throws Exception {
		return get(() -> all(JLabel.class, find(NavigationPanel.class)).stream()
				.filter(l -> l.getClass() != JLabel.class).map(JLabel::getText).toList().toString());
	}

	static String message() throws Exception {
		return get(() -> all(JLabel.class, find(NavigationPanel.class)).stream()
				.filter(l -> l.getClass() == JLabel.class).findFirst().get().getText());
	}

	/** Types into the text fields of the view, in order. */
	static void fill(String... texts) throws Exception {
		run(() -> {
			java.util.List<JTextField> fields = all(JTextField.class, Client.c.getContentPane());
			for (int i = 0; i < texts.length; i++)
				fields.get(i).setText(texts[i]);
		});
	}

	/**
	 * Reads the model rather than the rendered cells, so items scrolled out of view count too.
	 */
	static java.util.List<Object> shown(FilterPanel panel) {
		ListModel<?> m = panel.getModel();
		java.util.List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < m.getSize(); i++)
			items.add(m.getElementAt(i));
		return items;
	}

	/**
	 * The prefix keeps only the three seeded lists, whatever other lists the database already
	 * holds.
	 */
	static String homeLists() throws Exception {
		return get(() -> shown(all(FilterPanel.class, find(ListPanel.class)).get(0)).stream()
				.map(Object::toString).filter(n -> n.startsWith("Home ")).toList().toString());
	}

	static void selectList(String name) throws Exception {
		run(() -> {
			FilterPanel lists = all(FilterPanel.class, find(ListPanel.class)).get(0);
			lists.setSelectedValue(shown(lists).stream().filter(l -> l.toString().equals(name)).findFirst().get(), false);
		});
	}

	static java.util.List<Object> items() throws Exception {
		return get(() -> shown(all(FilterPanel.class, find(CriteriaPanel.class)).get(0)));
	}

	/**
	 * setSelectedItem fires the box's listeners as a user's choice would; the first combo box
	 * inside the panel is used.
	 */
	static void sortBy(Class<? extends Container> panel, Object option) throws Exception {
		run(() -> all(JComboBox.class, find(panel)).get(0).setSelectedItem(option));
	}

	@Test
	@Order(1)
	void register() throws Exception {
		nav("Register");
		fill("Gus", "Grey", "gui", "pw1", "gus@mail.example");
		click("Register");
		assertEquals("Success: Registration succeeded with user name:gui", message());
		assertTrue(get(() -> all(LoginPanel.class, Client.c.getContentPane()).size() == 1));
	}

	@Test
	@Order(2)
	void login() throws Exception {
		fill("gui", "wrong");
		click("Login");
		assertEquals("Error: Wrong username or password", message());
		assertEquals("[Home, Register, Login]", navItems());
		fill("gui", "pw1");
		click("Login");
		assertEquals("[Home, Account, Logout]", navItems());
	}

	@Test
	@Order(3)
	void accountShowsTheUser() throws Exception {
		nav("Account");
		String labels = get(() -> all(JLabel.class, find(AccountPanel.class)).stream().map(JLabel::getText).toList().toString());
		assertEquals("[Username:, gui, E-mail:, gus@mail.example, Name:, Gus, Last name:, Grey]", labels);
	}

	@Test
	@Order(4)
	void homeFromTheNavigation() throws Exception {
		nav("Home");
		assertTrue(get(() -> all(HomePanel.class, Client.c.getContentPane()).size() == 1));
		assertEquals(3, homeLists().split(",").length);
	}

	@Test
	@Order(5)
	void homeSortsAndSearchesTheLists() throws Exception {
		// The default order follows popularity 7, 2, 0. "If owner" puts gui's Home c first, then b
		// and a; "When Created" gives the seeding order b, c, a; the search text "e a" matches
		// only "Home a".
		assertEquals("[Home b, Home a, Home c]", homeLists());
		sortBy(ListPanel.class, "Name");
		assertEquals("[Home a, Home b, Home c]", homeLists());
		sortBy(ListPanel.class, "If owner");
		assertEquals("[Home c, Home b, Home a]", homeLists());
		sortBy(ListPanel.class, "When Created");
		assertEquals("[Home b, Home c, Home a]", homeLists());
		run(() -> find(SearchField.class).setText("e a"));
		assertEquals("[Home a]", homeLists());
	}

	@Test
	@Order(6)
	void createListWithThreeItems() throws Exception {
		// fill puts the list name in the first text field and the three items in the next three,
		// in component order.
		click("Create list");
		click("Add entity");
		fill("Drinks", "water", "tea", "coffee");
		click("Create list");
		selectList("Drinks");
		assertEquals("[water, tea, coffee]", items().toString());
	}

	@Test
	@Order(7)
	void selectAListToSeeItsItems() throws Exception {
		selectList("Home a");
		assertEquals("[]", items().toString());
		selectList("Drinks");
		assertEquals("[water, tea, coffee]", items().toString());
	}

	@Test
	@Order(8)
	void createTwoCriteria() throws Exception {
		for (String name : new String[] { "health", "taste" }) {
			selectList("Drinks");
			click("Create criteria");
			fill(name);
			click("Create criteria");
		}
		selectList("Drinks");
		assertEquals("[health, taste]", get(() -> {
			JComboBox<?> box = all(JComboBox.class, find(CriteriaPanel.class)).get(0);
			return java.util.List.of(box.getItemAt(0), box.getItemAt(1)).toString();
		}));
	}

	@Test
	@Order(9)
	void voteUntilAllPairsAreVoted() throws Exception {
		// Three items make three pairs, so a fourth pass fails the assertion below; the loop ends
		// on the all-voted message.
		Map<String, Integer> score = Map.of("water", 0, "tea", 2, "coffee", 1);
		click("Vote");
		for (int votes = 0; !message().equals("Error: Congratulations! You've voted on all items!"); votes++) {
			assertTrue(votes < 3);
			// With tea on the left and water on the right the difference is 2 - 0 = 2, so index 4
			// - 2 = 2 is selected.
			run(() -> {
				VotePanel vote = find(VotePanel.class);
				BorderLayout layout = (BorderLayout) vote.getLayout();
				String left = ((JLabel) ((JPanel) layout.getLayoutComponent(BorderLayout.WEST)).getComponent(0)).getText();
				String right = ((JLabel) ((JPanel) layout.getLayoutComponent(BorderLayout.EAST)).getComponent(0)).getText();
				// The radios carry the values 4 down to -5.
				all(JRadioButton.class, vote).get(4 - (score.get(left) - score.get(right))).setSelected(true);
			});
			click("VERSUS");
		}
		nav("Home");
		selectList("Drinks");
		// The expected values match summing each item's differences: tea 2 + 1 = 3, coffee -1 + 1
		// = 0, water -2 - 1 = -3.
		assertEquals("[tea, coffee, water]", items().toString());
		assertEquals(3, ((Entity) items().get(0)).value);
	}

	@Test
	@Order(10)
	void switchCriteriaInTheBox() throws Exception {
		// Index 1 is taste, which got no votes, so every value is 0; index 0, health, brings back
		// the voted ranking.
		sortBy(CriteriaPanel.class, get(() -> all(JComboBox.class, find(CriteriaPanel.class)).get(0).getItemAt(1)));
		for (Object item : items())
			assertEquals(0, ((Entity) item).value);
		sortBy(CriteriaPanel.class, get(() -> all(JComboBox.class, find(CriteriaPanel.class)).get(0).getItemAt(0)));
		assertEquals("[tea, coffee, water]", items().toString());
	}

	@Test
	@Order(11)
	void logout() throws Exception {
		nav("Logout");
		assertEquals("Success: Logged out:gui", message());
		assertEquals("[Home, Register, Login]", navItems());
		assertInstanceOf(LogoutPanel.class, get(() -> all(LogoutPanel.class, Client.c.getContentPane()).get(0)));
	}
}
