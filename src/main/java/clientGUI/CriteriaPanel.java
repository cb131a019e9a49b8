/*
 * Right-hand column of the home view for one selected list. It fetches the list with a READ
 * ListEvent, shows its entities in a FilterPanel and its criteria in the selector. Choosing
 * another criterion re-reads the list with that criterion's name and replaces the entities shown.
 * Logged-in users get a Create criteria button, plus Vote once the list has at least one
 * criterion.
 */
package clientGUI;

import client.ClientConnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

import model.Criteria;
import model.List;
import model.ListEvent;
import model.NetworkEvent;
import model.User;

public class CriteriaPanel extends SearchFilterPanel{
	private List list;
	private ClientConnection c;
	
	
	public CriteriaPanel(List list, ClientConnection c)
	{
		this.c = c;
		this.list = list;
		// With a null list, as HomePanel builds at first, or a failed READ, the constructor
		// returns without building any controls.
		if(list != null){
			NetworkEvent e = c.queryServer(new ListEvent(list,"READ","Get list", User.USER));
			if(e.getAction().equals("FAILURE")) { return; }
			List newList = ((ListEvent)e).getList();
			
			FilterPanel entities = new FilterPanel(newList.entities.toArray());
			
			JButton vote = new JButton("Vote");
			vote.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent event) {
					createVote();
				}		
			});
		
			JButton criteria = new JButton("Create criteria");
			criteria.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent event) {
					createCriteria();
				}
			});
			
			if(User.isLoggedIn()){
				// Vote is offered only when a criterion exists, because createVote passes the
				// selected criterion to VotePanel.
				if(newList.criterias.size() > 0 ) 
					this.init("Sorted by Criteria: ", newList.criterias.toArray(),null,entities, new JButton[] { vote, criteria });
				else this.init("Sorted by Criteria: ", newList.criterias.toArray(),null,entities, new JButton[] { criteria });
			}else{
				this.init("Sorted by Criteria: ", newList.criterias.toArray(),null,entities, new JButton[] { });
			}
			
			box.addItemListener(new ItemListener(){
				@Override
				public void itemStateChanged(ItemEvent e) {
					reload();
				}	
			});	
		}
	}
	
	private void reload() 
	{
		// Writes the selected criterion's name into the list object this panel was given before
		// sending the READ; the returned entities replace the shown ones.
		list.criteriaName = box.getSelectedItem().toString();
		NetworkEvent e = c.queryServer(new ListEvent(list,"READ","Reload list", User.USER));
		if(e.getAction().equals("FAILURE")) { return; }
		List newList = ((ListEvent)e).getList();
		
		fp.setDataView(newList.entities);
	}

	public void createCriteria()
	{
		// A null layout makes CreateCriteriaPanel keep its own size and centred location.
		Client.c.setCenter(new CreateCriteriaPanel(list),null);
	}
	
	public void createVote()
	{
		// The selector's current item is cast to Criteria, since the selector was filled from the
		// list's criteria.
		Client.c.setCenter(new VotePanel(list,(Criteria)getSelected(), c));
	}
}
