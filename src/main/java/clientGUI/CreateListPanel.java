/*
 * Form for creating a list with a name and any number of entity names. EntityList starts with two
 * entity fields and gains one per "Add entity" click. Create list collects every field into a new
 * List and sends it in a CREATE ListEvent with the current user. It returns to the home view on
 * success and keeps the form on failure.
 */
package clientGUI;

import client.ClientConnection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import model.Entity;
import model.List;
import model.ListEvent;
import model.NetworkEvent;
import model.User;

public class CreateListPanel extends JPanel implements ActionListener {
	private JTextField listName, entity;
	private EntityList entityList;
	
	public CreateListPanel(Object list)
	{
		this.setLayout(new BorderLayout());
		
		JPanel lists = new JPanel(new BorderLayout());
		JPanel north = new JPanel(new GridLayout(3,1));
		
		listName = new JTextField();
		entity = new JTextField();
		
		north.add(new JLabel("List name", JLabel.CENTER));
		north.add(listName);
		
		JButton addEntity = new JButton("Add entity");
		addEntity.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				entityList.addEntity();
			}
		});
		north.add(addEntity);
		
		lists.add(north, BorderLayout.NORTH);
		
		JButton create = new JButton("Create list");
		lists.add(create, BorderLayout.SOUTH);
		
		// entityList is assigned here, before any click can reach the "Add entity" listener above
		// that uses it.
		lists.add(new JScrollPane(entityList = new EntityList()), BorderLayout.CENTER);
		create.addActionListener(this);
		
		add(lists, BorderLayout.NORTH);
		
		Dimension d = new Dimension(300, 400);
		this.setSize(d);
		this.setPreferredSize(d);
		lists.setSize(d);
		lists.setPreferredSize(d);
		// With an 800-wide window and this 300-wide panel, x = 400 - 150 = 250.
		this.setLocation(Client.c.getWidth()/2 - this.getWidth()/2, 0);
	}
	
	public void actionPerformed(ActionEvent e) {
		NetworkEvent event = ClientConnection.cc.queryServer(new ListEvent(getList(), "CREATE", "Create List", User.USER));
		if(event.getAction().equals("FAILURE")) { System.out.println("FAILURE IN CREATELISTPANEL."); return; }
	
		Client.c.setHome();
	}
	
	public List getList()
	{
		// The list is rebuilt from the form on every call; each entity field, even an empty one,
		// becomes an Entity owned by the current user's username that refers back to this list.
		List list = new List(-1,listName.getText(), User.USER, -1L);
		
		list.entities = new ArrayList<Entity>();
		for(EntityContainer e : entityList.getContainers()){
			list.entities.add(new Entity(e.getEntity(), User.USER.username, list, -1));
		}
		
		return list;
	}
	
	private class EntityList extends JPanel
	{
		private JPanel list;
		private ArrayList<EntityContainer> containers;
		/**
		 * Counts the entity rows added so far and numbers their labels.
		 */
		private int nbr;
		
		public EntityList() {
			super(new BorderLayout());
			
			containers = new ArrayList<EntityContainer>();
			list = new JPanel(new GridLayout());
			this.add(list, BorderLayout.NORTH);
			
			nbr = 0;
			addEntity();
			addEntity();
		}

		public void addEntity()
		{
			EntityContainer ec = new EntityContainer(nbr);
			containers.add(ec);
			list.add(ec);
			// Grid rows are reset to the component count so each field gets its own row; after a
			// third add the grid has 3 rows.
			list.setLayout(new GridLayout(list.getComponentCount(), 1));
			
			nbr++;
			// Height grows 50 pixels per entity, so three entities give 150x150 and the scroll
			// pane can scroll once the rows outgrow it.
			Dimension d = new Dimension(150, 50*nbr);
			this.setSize(d);
			this.setPreferredSize(d);
		}

		public ArrayList<EntityContainer> getContainers()
		{
			return containers;
		}
	}
	
	private class EntityContainer extends JPanel
	{
		private JTextField entity;
		
		public EntityContainer(int nbr){
			super(new GridLayout(2,1));
			// nbr is zero-based, so the first label reads "Entity 1 name".
			add(new JLabel("Entity " + (nbr + 1) + " name", JLabel.CENTER));
			add(entity = new JTextField());
		
			Dimension d = new Dimension(150,50);
			this.setSize(d);
			this.setPreferredSize(d);
		}
		
		public String getEntity()
		{
			return entity.getText();
		}
	}
}
