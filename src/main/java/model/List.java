/*
 * Serializable list with an owner, a popularity count, its criteria and its entities. The
 * constructors set only id, name, user, popularity and optionally criteriaName, so criterias and
 * entities stay null until assigned directly. toString returns the name, for display.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * In this context, entity is a synonym for item
 */
public class List implements Serializable{
	
	
	private static final long serialVersionUID = 1000099L;
	public String listName;
	public int listID;
	public long popularity;
	public User user;
	public String criteriaName;
	public ArrayList<Criteria> criterias;
	public ArrayList<Entity> entities;
	
	public List(int listID, String listName, User user, long popularity){
		this.listName = listName;
		this.listID = listID;
		this.user = user;
		this.popularity = popularity;
	}
	public List(int listID, String listName, User user, long popularity, String criteriaName){
		this(listID, listName, user, popularity);
		this.criteriaName = criteriaName;
	}
	
	@Override
	public String toString(){
		return listName;
	}

}
