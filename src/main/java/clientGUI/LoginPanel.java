/*
 * Username and password form whose Login button is handled by the Client. The Client reads the
 * typed credentials through getUser and sends them to the server.
 */
package clientGUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import model.User;

public class LoginPanel extends JPanel{
	private JTextField user;
	private JPasswordField pwd;
	
	public LoginPanel(Client client)
	{
		setLayout(new BorderLayout());
		
		JPanel login = new JPanel(new GridLayout(5,1));
		JLabel userName = new JLabel("Username", JLabel.CENTER);
		user = new JTextField();
		JLabel password = new JLabel("Password", JLabel.CENTER);
		pwd = new JPasswordField();
		
		login.add(userName);
		login.add(user);
		login.add(password);
		login.add(pwd);
		
		JButton loginButton = new JButton("Login");
		login.add(loginButton);
		// The Client itself receives the click in its actionPerformed.
		loginButton.addActionListener(client);
		
		add(login, BorderLayout.NORTH);
		
		Dimension d = new Dimension(200,200);
		this.setSize(d);
		this.setPreferredSize(d);
		// Client sets its 800-pixel width before building this panel, so x = 400 - 100 = 300.
		this.setLocation(client.getWidth()/2 - getWidth()/2, 0);
	}

	public User getUser() {
		// A new User is built from the current field text on every call, with its other three
		// fields null.
		return new User(null,null,user.getText(),pwd. getText(), null);
	}
}
