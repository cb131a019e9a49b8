/*
 * Builds the client's top bar: a fixed Home link, a message label beneath it, and a right-aligned
 * pair of links that switches between Register/Login and Account/Logout. login() and logout() each
 * remove the current pair and add a new one. paintComponent re-anchors that pair to the panel's
 * current width on every repaint. Clicks go to the shared Client.c instance, and logout also
 * clears the current user.
 */
package clientGUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import model.User;

public class NavigationPanel extends JPanel{

	private NavigatorItem home;
	private NavigatorItem login;
	private NavigatorItem register;

	
	
	
	public NavigationPanel(JLabel messageLabel){
		// With a null layout no child is sized or placed automatically, so each child gets an
		// explicit size and location.
		setLayout(null);
		setBackground(Client.WHITE);
		
		Dimension d = new Dimension(20, 40);
		setSize(d);
		setPreferredSize(d);
		
		home = new NavigatorItem("Home");
		home.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				Client.c.setHome();
			}
		});
		home.setLocation(2, 0);
		add(home);
		
		Dimension d2 = new Dimension(500, 20);
		messageLabel.setSize(d2);
		messageLabel.setPreferredSize(d2);
		messageLabel.setLocation(2, 20);
		
		add(messageLabel);
		
		
		// Starts in the logged-out state; this also creates register and login, so paintComponent
		// never finds them null after construction.
		logout();
		
	}
	
	
	public void login() {
		
		// On the first call both are null and nothing is removed.
		if(register != null || login != null){
			remove(register);
			remove(login);
		}
		
		register = new NavigatorItem("Account");
		register.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				createAccount();
			}
		});
		
		login = new NavigatorItem("Logout");
		login.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				
				// The bar only switches back when Client.c.logout() reports success.
				if(Client.c.logout()){
					logout();
				}
			}
		});
		
		add(register);
		add(login);
		updateUI();
		
	}

	public void logout(){
		// Clears the shared current user before rebuilding the links.
		User.USER = null;
		
		if(register != null || login != null){
			remove(register);
			remove(login);
		}

		
		register = new NavigatorItem("Register");
		register.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				Client.c.register();
			}
		});
		
		login = new NavigatorItem("Login");
		login.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				Client.c.login();
			}
		});
		add(register);
		add(login);
		updateUI();
		
	}
	
	public void createAccount(){
		Client.c.setCenter(new AccountPanel());
	}
	
	protected void paintComponent(Graphics g){
		// Both links are anchored to the right edge: with width 500 and items 100 wide, register
		// sits at x=400 and login at x=300.
		register.setLocation(getWidth() - register.getWidth(), 0);
		login.setLocation(getWidth() - register.getWidth() - login.getWidth(), 0);
		super.paintComponent(g);
	}
	
	
	/**
	 * Label with a fixed 100x20 size, which the null layout of the panel needs in order to show
	 * it.
	 */
	private class NavigatorItem extends JLabel{
		
		public NavigatorItem(String s){
			super(s);
			
			Dimension d = new Dimension(100, 20);
			setSize(d);
			setPreferredSize(d);
			
		}
		
	}
	
}
