/*
 * Form for adding one criterion to a given list. The button sends a CREATE CriteriaEvent built
 * from the text field and returns to the home view on success. On failure the form stays up with
 * its text intact.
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
import javax.swing.JTextField;

import model.Criteria;
import model.CriteriaEvent;
import model.List;
import model.NetworkEvent;

public class CreateCriteriaPanel extends JPanel implements ActionListener{
	private JTextField criteria;
	private List list;
	
	public CreateCriteriaPanel(List list)
	{
		this.setLayout(new BorderLayout());
		this.list = list;
		
		JPanel criterias = new JPanel(new GridLayout(5,1));
		JLabel crit = new JLabel("Criteria", JLabel.CENTER);
		criteria = new JTextField();
		
		criterias.add(crit);
		criterias.add(criteria);
		
		JButton create = new JButton("Create criteria");
		criterias.add(create);
		create.addActionListener(this);
		
		add(criterias, BorderLayout.NORTH);
		
		Dimension d = new Dimension(200,200);
		this.setSize(d);
		this.setPreferredSize(d);
		// Centres the panel horizontally using the 200-pixel width set just above; with an
		// 800-wide window, x = 400 - 100 = 300.
		this.setLocation(Client.c.getWidth()/2 - this.getWidth()/2, 0);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		NetworkEvent event = ClientConnection.cc.queryServer(new CriteriaEvent(getCriteria(), "CREATE", "Create criteria"));
		// The error was already shown by queryServer, so the user can edit the text and retry.
		if(event.getAction().equals("FAILURE")) { System.out.println("FAILURE IN CREATECRITERIAPANEL."); return; }
	
		Client.c.setHome();
	}
	
	public Criteria getCriteria()
	{
		// A new Criteria is built on each call from the current field text and the list's listID,
		// with the third argument fixed at 1.
		return new Criteria(criteria.getText(), list.listID, 1);
	}

}
