/*
 * Network event carrying an entity together with the user and list it concerns. Only the entity
 * has a getter in this class.
 */
package model;

public class EntityEvent extends NetworkEvent{

	public static final long serialVersionUID = 1000008L;
	private Entity entity;
	private User user;
	private List list;
	
	public EntityEvent(Entity entity, String action, String message, User user, List list) {
		super(action, message);
		this.entity = entity;
		this.user = user;
		this.list = list;
	}
	
	public Entity getEntity(){
		return entity;
	}

}
