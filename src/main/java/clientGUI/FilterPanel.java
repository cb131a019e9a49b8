/*
 * JList that keeps its own copy of the items in options, so filter can narrow the view by
 * substring and widen it again without losing entries. setData replaces only that copy;
 * setDataView replaces both the copy and the displayed items.
 */
package clientGUI;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JList;

public class FilterPanel extends JList
{
	private ArrayList<Object> options;
	
	public FilterPanel(Object[] items){
		super();
		
		this.setBackground(new Color(240, 240, 255));
		options = new ArrayList<Object>();
		
		for(Object object : items){
			options.add(object);
		}
		
		this.setListData(items);
	}
	
	public void setData(ArrayList<Object> options){
		this.options.clear();
		this.options.addAll(options);
	}
	
	public void setDataView(ArrayList options)
	{
		this.setData(options);
		this.setListData(options.toArray());
	}
	
	public void filter(String with)
	{
		ArrayList<Object> values = new ArrayList<Object>();
		for(Object o : options){
			String text = o.toString();
			
			// An empty string shows everything; matching uses String.contains and is
			// case-sensitive, so "ab" matches "Cab" but not "AB".
			if(with.isEmpty() || text.contains(with))
				values.add(o);
		}
		this.setListData(values.toArray());
	}
}
