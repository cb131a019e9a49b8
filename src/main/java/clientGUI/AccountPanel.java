/*
 * Shows the logged-in user's username, e-mail, name and last name as label pairs, read once from
 * User.USER when the panel is built.
 */
package clientGUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import model.User;

public class AccountPanel extends JPanel{

	public AccountPanel()
	{
		super(new BorderLayout());
		User user = User.USER;
	
		// The grid has five rows for four tuples, so the last row stays empty.
		JPanel up = new JPanel(new GridLayout(5,1));
		JPanel center = new JPanel(new BorderLayout());

		up.add(new Tuple("Username:", user.username));
		up.add(new Tuple("E-mail:", user.email));
		up.add(new Tuple("Name:",user.name));
		up.add(new Tuple("Last name:",user.lastName));

		center.add(up,BorderLayout.NORTH);

		add(center, BorderLayout.CENTER);
	}


	/**
	 * One row with the field description on the left and its value on the right.
	 */
	private class Tuple extends JPanel
	{
		public Tuple(String desc, String value){
			super(new GridLayout(1,2));
			add(new JLabel(desc));
			add(new JLabel(value));
		}
	}
}
