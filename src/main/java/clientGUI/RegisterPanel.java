/*
 * Shows a registration form, and on button press sends the entered fields to the server as a
 * user-creation request. The fields sit as label/field pairs in a 7x2 grid. The panel centres
 * itself horizontally using the client's width at construction time. A FAILURE acknowledgement
 * stops the flow with a console message; any other reply moves on to Client.c.login().
 */
package clientGUI;

import client.ClientConnection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import model.AckEvent;
import model.NetworkEvent;
import model.User;
import model.UserEvent;

public class RegisterPanel extends JPanel implements ActionListener {

	private JTextField user;
	private JTextField mail;
	private JTextField name;
	private JTextField lastName;
	private JPasswordField pwd;

	public RegisterPanel(Client client) {

		setLayout(new BorderLayout());
		// The five label/field pairs fill ten of the fourteen cells, and the button takes the
		// eleventh.
		JPanel register = new JPanel(new GridLayout(7, 2));
		
		JLabel userName = new JLabel("Username", SwingConstants.CENTER);
		user = new JTextField();

		JLabel password = new JLabel("Password", SwingConstants.CENTER);

		pwd = new JPasswordField();

		JLabel email = new JLabel("E-mail", SwingConstants.CENTER);
		
		mail = new JTextField();
		
		JLabel n = new JLabel("First name", SwingConstants.CENTER);
		name = new JTextField();
		
		JLabel l = new JLabel("Last name", SwingConstants.CENTER);
		lastName = new JTextField();
		
		register.add(n);
		register.add(this.name);
		register.add(l);
		register.add(lastName);
		register.add(userName);
		register.add(user);
		register.add(password);
		register.add(pwd);
		register.add(email);
		register.add(mail);

		JButton registerButton = new JButton("Register");

		registerButton.addActionListener(this);

		// GridLayout ignores the BorderLayout constraint, so the button simply takes the next grid
		// cell.
		register.add(registerButton, BorderLayout.SOUTH);
		
		add(register, BorderLayout.NORTH);

		Dimension d = new Dimension(200, 200);
		setSize(d);
		setPreferredSize(d);
		
		// Centres the panel: with a client width of 800, x = 400 - 100 = 300.
		setLocation(client.getWidth()/2 - getWidth() / 2, 0);
		
		updateUI();
		
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// The User constructor takes first name, last name, username, password, email in that
		// order.
		User user = new User(name.getText(), lastName.getText(), this.user.getText(), pwd.getText(), mail.getText());
		
		NetworkEvent event = ClientConnection.cc.queryServer(new UserEvent(user, "CREATE", "Create user"));
		
		// Only an AckEvent whose action is FAILURE aborts; any other reply, including a non-ack
		// event, falls through to login.
		if(event instanceof AckEvent){
			
			if(event.getAction().equals("FAILURE")){
				
				System.out.println("FAILURE IN RegisterPanel.");
				return;
				
			}
			
		}
		
		Client.c.login();
		
	}

}
