/*
 * Manual test run: connects to the database with the configured user and password, then creates
 * one fixed test user and prints the NetworkEvent that createUser returns.
 */
package server;

import model.NetworkEvent;
import model.SettingsManager;
import model.User;

public class ServerDummyMain implements Runnable {

	@Override
	public void run() {
		Database db = new Database();
		SettingsManager sm = SettingsManager.getInstance();
		db.openConnection(sm.getProperty(SettingsManager.DBUSER), sm.getProperty(SettingsManager.DBPWD));

		// TEST: Opretter en bruger i databasen
		User u = new User("Testfornavn", "Testefternavn", "ADMIN", "123", "testbruger@mail.example");
		NetworkEvent e= db.createUser(u);
		System.out.println(e);
	}
	
	public static void main(String[] args) {
		new ServerDummyMain().run();
	}

}
