/*
 * Network event carrying a Cluster that can be replaced after construction through setCluster. No
 * code in this class assigns user, so getUser returns null for events built here.
 */
package model;

public class ClusterEvent extends NetworkEvent{

	public static final long serialVersionUID = 1000011L;
	private Cluster cluster;
	private User user;

	public ClusterEvent(Cluster cluster, String action, String message) {
		super(action, message);
		this.cluster = cluster;
	}

	public void setCluster(Cluster cluster){
		this.cluster = cluster;
	}
	
	public Cluster getCluster(){
		return this.cluster;
	}
	
	public User getUser(){
		return this.user;
	}
	
}
