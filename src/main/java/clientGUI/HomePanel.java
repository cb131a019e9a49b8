/*
 * Two-column home view with a ListPanel on the left and a CriteriaPanel on the right. Selecting a
 * list replaces the right column with a CriteriaPanel for that list. reload throws away both
 * columns and rebuilds them, fetching the lists from the server again.
 */
package clientGUI;

import client.ClientConnection;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import model.List;
import model.ListEvent;
import model.NetworkEvent;
import model.User;

public class HomePanel extends JPanel
{
	public static final int xSize = 300, ySize = 200;
	
	private ClientConnection c;
	private CriteriaPanel criteria;
	private ListPanel list;
	
	public HomePanel(ClientConnection c)
	{
		super(new GridLayout(1,2));
		this.c = c;
		
		reload();
	}

	public void reload() {
		removeAll();
		
		list = new ListPanel(c, new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent e) {
				setCriteria();
			}
		});
		list.setBorder(BorderFactory.createLineBorder(Client.WHITE, 10));
		add(list);
		
		// The right column starts as a CriteriaPanel for a null list, which builds no controls.
		criteria = new CriteriaPanel(null, c);
		criteria.setBorder(BorderFactory.createLineBorder(Client.WHITE, 10));
		add(criteria);
		updateUI();
	}

	public void setCriteria()
	{
		// A cleared selection gives null and leaves the view unchanged; otherwise this READ is
		// followed by a second one inside the new CriteriaPanel.
		List l = list.getList();
		if(l != null){
			NetworkEvent e = c.queryServer(new ListEvent(l,"READ","Get list.", User.USER));
			// On a failed READ the right column is removed and not replaced, leaving only the list
			// panel until the next selection.
			if(e.getAction().equals("FAILURE")) { remove(criteria); updateUI(); return; }
			
			remove(criteria);
			criteria = new CriteriaPanel(l, c);
			criteria.setBorder(BorderFactory.createLineBorder(Client.WHITE, 10));
			add(criteria);
			updateUI();
		}
	}
}
