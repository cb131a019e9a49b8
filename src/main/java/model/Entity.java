/*
 * Item of a list whose identity is entityId alone: equals and hashCode ignore names and value, so
 * entities with the same id count as equal in sets and maps. The id-only constructor leaves names
 * and list null and value 0, which lets a Vote refer to entities by id.
 */
package model;

import java.io.Serializable;
import java.util.Comparator;

public class Entity implements Serializable, Comparator <Entity>, Comparable<Entity>{
	
	private static final long serialVersionUID = 1000000L;
	
	public String itemName;
	public String userName;
	public List list;
	public int entityId;
	public int value;
	
	public Entity(String itemName, String userName, List list, int entityId){
		this.itemName = itemName;
		this.userName = userName;
		this.list = list;
		this.entityId = entityId;
	}
	public Entity(String itemName, String userName, List list, int entityId, int value){
		this(itemName, userName, list, entityId);
		this.value = value;
	}
	
	public Entity(int entityId){
		this.entityId = entityId;
	}
	
	@Override
	public String toString(){
		return itemName;
	}
	
	@Override
	public int hashCode(){
		return entityId;
	}
	
	@Override
	public boolean equals(Object o){
		
		if(o instanceof Entity){
		
			if(entityId == ((Entity)o).entityId) return true;
			else return false;
		
		} else return false;
	}
	@Override
	public int compare(Entity e1, Entity e2) {
		return e2.value - e1.value;
	}
	@Override
	public int compareTo(Entity e1) {
		// Sorts by value, descending: if this.value is 7 and e1.value is 3, the result is 3 - 7 =
		// -4, so the higher value comes first; compare orders the same way.
		return e1.value - value;
	}
}
