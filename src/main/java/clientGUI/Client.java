/*
 * Main window with a navigation bar and status label on top and one swappable view below. Every
 * screen change goes through setCenter, which replaces the single view held in container.
 * actionPerformed is the Login button's listener: it sends the typed credentials to the server and
 * stores the returned user in User.USER. On the home screen, HomePanel and the panels it builds
 * send their own queries over the shared connection.
 */
package clientGUI;

import client.ClientConnection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.NetworkEvent;
import model.User;
import model.UserEvent;

public class Client extends JFrame implements ActionListener{
	public static int xSize = 800, ySize = 800;
	public static User user;

	private LoginPanel loginPanel;
	private LogoutPanel logoutPanel;
	private JLabel messageLabel;
	private NavigationPanel navigation;
	private HomePanel homePanel;
	private JPanel main, container, view;
	public static Color WHITE = new Color(252, 252, 255);
	public static Client c;
	
	/**
	 * Field initializers run before the constructor body, so the socket is open and
	 * ClientConnection.cc is set before HomePanel below sends its first query.
	 */
	private ClientConnection conn = new ClientConnection(this);
	
	public Client() {
		c = this;

		Dimension d = new Dimension(xSize, ySize);
		setSize(d);
		setPreferredSize(d);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		this.messageLabel = new JLabel("");
		this.loginPanel = new LoginPanel(this);
		this.logoutPanel = new LogoutPanel(this);
		this.homePanel = new HomePanel(conn);
		main = new JPanel(new BorderLayout());
		main.add(navigation = new NavigationPanel(messageLabel), BorderLayout.NORTH);
		
		this.container = new JPanel(new BorderLayout());
		this.view = homePanel;
		container.add(view);
		
		main.add(container, BorderLayout.CENTER);
		
		add(main);
		
		setVisible(true);
	}

	/**
	 * Prefixes the text with "Error: " in red or "Success: " in green; queryServer calls this for
	 * every server reply.
	 */
	public void setMessage(String text, boolean isError)
	{
		String message = "";

		if(isError){
			messageLabel.setForeground(new Color(160, 60, 40));
			message += "Error: ";
		}
		else{
			messageLabel.setForeground(new Color(50, 160, 40));
			message += "Success: ";
		}
		
		messageLabel.setText(message + text);
	}

	public void setCenter(JPanel center,LayoutManager lm){
		container.setLayout(lm);
		// Removing the old view first keeps container holding exactly one panel instead of
		// stacking them.
		if(view != null) container.remove(view);
		view = center;
		container.add(view);
		// Refreshes the container so the newly added view is laid out and painted.
		container.updateUI();
	}
	
	public void setCenter(JPanel center){
		setCenter(center, new BorderLayout());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		user = loginPanel.getUser();
		NetworkEvent event = ClientConnection.cc.queryServer(new UserEvent(user,"LOGIN","User wants to login."));
		// The error text was already shown by queryServer, and the view stays on the login panel.
		if(event.getAction().equals("FAILURE")) { 
			System.out.println("FAILURE BY LOGIN"); 
			return; 
		}
		UserEvent u = (UserEvent)event;
		
		// The user returned by the server replaces the one built from the login fields, which
		// carried only username and password.
		User.USER = u.getUser();
		user =  User.USER;
		navigation.login();
		setCenter(homePanel);
		homePanel.reload();
	}
	
	public static void main(String[] args){
		new Client();
	}

	public void setHome() 
	{
		setCenter(homePanel);
		homePanel.reload();
	}

	public boolean logout() 
	{
		NetworkEvent event = ClientConnection.cc.queryServer(new UserEvent(user,"LOGOUT","User wants to logout."));
		// On failure the user stays logged in and the current view is kept.
		if(event.getAction().equals("FAILURE")) return false;
		user = null;
		// A null layout makes the panel keep the size and location it set in its own constructor.
		setCenter(logoutPanel, null);
		return true;
	}

	public void login() 
	{
		setCenter(loginPanel, null);
	}


	public void register() {
		setCenter(new RegisterPanel(this), null);
	}
}
