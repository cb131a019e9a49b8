/*
 * Network event carrying one Criteria, fixed at construction, alongside NetworkEvent's action and
 * message.
 */
package model;

public class CriteriaEvent extends NetworkEvent{

	public static final long serialVersionUID = 1000011L;
	private Criteria criteria;
	
	public CriteriaEvent(Criteria criteria, String action, String message) {
		super(action, message);
		this.criteria = criteria;
	}
	
	public Criteria getCriteria(){
		return criteria;
	}

}
