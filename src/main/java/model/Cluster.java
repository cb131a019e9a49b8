/*
 * Serializable group of lists; the constructor stores the given ArrayList by reference, without
 * copying it.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

public class Cluster implements Serializable{
	
	public static final long serialVersionUID = 1000012L;
	
	public ArrayList<List> lists;
	
	public Cluster(ArrayList<List> lists){
		this.lists = lists;
	}

}
