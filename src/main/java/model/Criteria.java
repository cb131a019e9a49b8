/*
 * Serializable criterion tied to a list by id, with an integer weight. toString returns the name,
 * so combo boxes display criteria by name.
 */
package model;

import java.io.Serializable;

public class Criteria implements Serializable{
	
	private static final long serialVersionUID = 1000009L;
	public String name;
	public int listId;
	public int weight;
	
	public Criteria(String name, int listId, int weight){
		this.name = name;
		this.listId = listId;
		this.weight = weight;
	}

	@Override
	public String toString(){
		return name;
	}
	
}
