/*
 * Network event carrying a Vote and the voter's username, both fixed at construction. VotePanel
 * uses it for both READ pair requests and CREATE votes.
 */
package model;

public class VoteEvent extends NetworkEvent{
	
	public static final long serialVersionUID = 1000007L;
	private String username;
	private Vote vote;

	public VoteEvent(Vote vote, String username, String action, String message) {
		super(action, message);
		this.vote = vote;
		this.username = username;
	}

	public String getUsername(){
		return username;
	}
	
	public Vote getVote(){
		return vote;
	}
	
}
