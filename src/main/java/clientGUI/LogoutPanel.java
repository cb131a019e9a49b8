/*
 * Static confirmation shown after a successful logout; Client displays it with a null layout, so
 * the size and location set here apply.
 */
package clientGUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LogoutPanel extends JPanel{
	
	public LogoutPanel(Client client)
	{
		setLayout(new BorderLayout());
		
		JPanel logout = new JPanel(new GridLayout(5,1));
		JLabel loggedOut = new JLabel("You've been succesfully logged out.", JLabel.CENTER);
		JLabel niceDay = new JLabel("Have a nice day!", JLabel.CENTER);
		
		logout.add(loggedOut);
		logout.add(niceDay);
		
		add(logout, BorderLayout.NORTH);
		
		Dimension d = new Dimension(400,200);
		this.setSize(d);
		this.setPreferredSize(d);
		// With an 800-wide window and this 400-wide panel, x = 400 - 200 = 200.
		this.setLocation(client.getWidth()/2 - getWidth()/2, 0);
	}
}
