/*
 * Serializable vote comparing two entities of a list under a named criterion, with an integer
 * value. The id-based constructor wraps each id in an id-only Entity. The two-argument form leaves
 * both entities null and voteVal 0, as VotePanel uses when asking for the next pair.
 */
package model;

import java.io.Serializable;

public class Vote implements Serializable{

	private static final long serialVersionUID = 1000010L;
	public int listId;
	public Entity entityFirst;
	public Entity entitySecond;
	public int voteVal;
	public String criteriaName;
	
	public Vote(int listId, int entityIdFirst, int entityIdSecond, int voteVal, String criteriaName){
		this(listId, new Entity(entityIdFirst), new Entity(entityIdSecond), voteVal, criteriaName);
	}
	
	public Vote(int listId, String criteriaName){
		this.listId = listId;
		this.criteriaName = criteriaName;
	}
	
	public Vote(int listId, Entity entityFirst, Entity entitySecond, int voteVal, String criteriaName){
		this.listId = listId;
		this.entityFirst = entityFirst;
		this.entitySecond = entitySecond;
		this.voteVal = voteVal;
		this.criteriaName = criteriaName;
	}
	
}
