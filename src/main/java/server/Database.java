package server;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import model.AckEvent;
import model.Cluster;
import model.ClusterEvent;
import model.Criteria;
import model.CriteriaEvent;
import model.Entity;
import model.EntityEvent;
import model.List;
import model.ListEvent;
import model.NetworkEvent;
import model.SettingsManager;
import model.User;
import model.UserEvent;
import model.Vote;
import model.VoteEvent;

/**
 * Holds one JDBC connection with no locking of its own; DatabaseMonitor.query serialises all calls
 * onto it.
 */
public class Database {

	private Connection conn = null;
	private Statement stmt;

	/**
	 * Opens up a connection between database and server.
	 * @param userName the username to login to the MySQL server.
	 * @param password the password to login to the MySQL server.
	 * @return boolean true if connection was established.
	 */
	public boolean openConnection(String userName, String password){
		try{

			// The database name is the same as the login user name.
			conn = DriverManager.getConnection("jdbc:mysql://" + SettingsManager.getInstance().getProperty(SettingsManager.DBHOST) + "/" + userName, userName, password);
			return true;

		}catch(SQLException e){

			e.printStackTrace();
			return false;

		}
	}


	/**
	 * Closes connection between server and database.
	 */
	public void closeConnection(){

		try{
			if(conn != null)
				conn.close();
		}catch(SQLException se){}
		conn = null;

	}

	/**
	 * Returns if connection is established
	 * @return true if a connection object exists
	 */
	public boolean isConnected(){

		// Only reports that openConnection succeeded and closeConnection has not run since; a
		// dropped connection still returns true.
		if(conn != null)
			return true;
		else
			return false;

	}

	/**
	 * Hashes password with PBKDF2 and a salt.
	 * @param s the string thats to be hashed.
	 * @param salt the salt in hex, as a stored hash begins with it, or null for a new random salt.
	 * @return the salt and the hash in hex, joined by ':'.
	 * @throws GeneralSecurityException If such algorithm isn't found.
	 */
	private String getHash(String s, String salt) throws GeneralSecurityException{

		// 16 random bytes give a 32-character hex salt. Passing a stored salt back in reproduces
		// the same string for the same password, which is what login compares.
		if(salt == null){
			byte[] random = new byte[16];
			new SecureRandom().nextBytes(random);
			salt = HexFormat.of().formatHex(random);
		}
		// 600000 iterations, 256-bit key: the result is 32 salt chars, ':' and 64 hash chars, 97
		// in all. parseHex throws on a salt that is not even-length hex.
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
				.generateSecret(new PBEKeySpec(s.toCharArray(), HexFormat.of().parseHex(salt), 600000, 256)).getEncoded();
		return salt + ":" + HexFormat.of().formatHex(hash);

	}

	/**
	 * Creates a new user with stated identities from given user object.
	 * @param u User containing attributes to valid user. 
	 * @return AckEvent with success or failure.
	 */
	public NetworkEvent createUser(User u){

		AckEvent ack = null;

		try{

			String hashedPass = getHash(u.password, null);
			// No column list, so the values must follow the Users column order: name, lastName,
			// userName, password, email.
			String createUser = "Insert into Users values (?, ?, ?, ?, ?);";

			PreparedStatement ps = conn.prepareStatement(createUser);
			ps.setString(1, u.name);
			ps.setString(2, u.lastName);
			ps.setString(3, u.username);
			ps.setString(4, hashedPass);
			ps.setString(5, u.email);
			ps.executeUpdate();
			ps.close();

			ack = new AckEvent("Registration succeeded with user name:" + u.username, "SUCCESS");

		}catch(Exception e){

			ack = new AckEvent("Rgistration failed", "FAILURE");

		}

		return ack;
	}

	/**
	 * Creates a new list with stated attributes.
	 * @param l the list to be created.
	 * @return AckEvent with success or failure.
	 */
	public NetworkEvent createList(List l){

		AckEvent ack = null;

		try{

			String createList = "INSERT INTO Lists (listName, userName, popularity) VALUES (?, ?," + 0 + ");";
			PreparedStatement ps = conn.prepareStatement(createList, Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, l.listName);
			ps.setString(2, l.user.username);
			ps.executeUpdate();
			ResultSet val = ps.getGeneratedKeys();
			// The generated listId is written into each entity's list before it is inserted, so
			// every entity needs a non-null list.
			if(val.next()){
				if(l.entities != null)
					for(Entity e : l.entities){
						e.list.listID =  val.getInt(1);
						// Each insert commits on its own under JDBC's default auto-commit, so a
						// failing entity leaves the list and earlier entities stored while the
						// reply is FAILURE.
						NetworkEvent created = createEntity(e);
						if(created.getAction().equals("FAILURE")){
							throw new Exception(created.getMessage());
						}
					}
			}
			ps.close();
			ack = new AckEvent("Your list has successfully been created:" + l.listName, "SUCCESS");

		}catch(Exception e){

			ack = new AckEvent("Failed to create List", "FAILURE");
			e.printStackTrace();

		}

		return ack;
	}

	/**
	 * Creates a new entity. Entity contained in entity-object specified. 
	 * @param entity the entity to be created. 
	 * @return AckEvent with success or failure.
	 */
	public NetworkEvent createEntity(Entity entity){

		AckEvent ack = null;

		try{

			String createEntity = "Insert into Entities (entityName, userName, listId) values (?, ?, " 
					+ entity.list.listID + ");";
			PreparedStatement ps = conn.prepareStatement(createEntity);
			ps.setString(1, entity.itemName);
			ps.setString(2, entity.userName);
			ps.executeUpdate();
			ps.close();

			ack = new AckEvent("Entity creation succeeded with entityname:" + entity.itemName, "SUCCESS");

		}catch(Exception e){

			e.printStackTrace();
			ack = new AckEvent("Entity creation failed", "FAILURE");

		}

		return ack;
	}

	/**
	 * Creates a criteria with stated identities from given criteria object. Also creates vote combinations for the new criteria.
	 * @param c the criteria to be created.
	 * @return AckEvent with success or failure. 
	 */
	public NetworkEvent createCriteria(Criteria c){

		AckEvent ack = null;

		try{

			String createCriteria = "Insert into Criteria (critName, listId, weight) values (?," 
					+ c.listId + "," + c.weight + ");";
			PreparedStatement ps = conn.prepareStatement(createCriteria);
			ps.setString(1, c.name);
			ps.executeUpdate();
			ps.close();
			// Vote rows exist only for entities present now; createEntity adds none, so entities
			// added later get no pairs under this criteria.
			NetworkEvent voteComb = createVoteCombinations(c.listId, c);
			// The criteria row is already stored when this fails, yet the reply is FAILURE.
			if(voteComb.getAction().equals("FAILURE")){
				throw new Exception(voteComb.getMessage());
			}

			ack = new AckEvent("Your Criteria has successfully been created:" + c.name, "SUCCESS");

		}catch(Exception e){

			ack = new AckEvent("Unable to create criteria", "FAILURE");
			e.printStackTrace();

		}

		return ack;
	}

	/**
	 * Creates a vote and after-vote, adds record of voter.
	 * @param v Vote object containing specification of what vote was made for which list, what entities and which criteria.
	 * @param username username of the user that made the vote.
	 * @return AckEvent with success or failure.
	 */
	public NetworkEvent createVote(Vote v, String username){

		try{
			// Updates a row made by createVoteCombinations. Both entity ids must be in the stored
			// order or no row matches, and the voter row below is still inserted. A positive
			// voteVal favours entityFirst, as readList scores it.
			String addVote = "UPDATE Votes set votingValue=votingValue+" + v.voteVal +
					" WHERE listId=" + v.listId + " AND entityIdFirst=" + v.entityFirst.entityId + " AND " + 
					" entityIdSecond=" + v.entitySecond.entityId + " AND critName=?;";

			PreparedStatement psVote = conn.prepareStatement(addVote);
			psVote.setString(1, v.criteriaName);
			psVote.executeUpdate();
			psVote.close();

			String addVoter = "INSERT INTO Voters (userName, listId, entityIdFirst, entityIdSecond, critName) values(?," +
					v.listId + "," + v.entityFirst.entityId + "," + v.entitySecond.entityId + 
					",?);";

			PreparedStatement psVoter = conn.prepareStatement(addVoter);
			psVoter.setString(1, username);
			psVoter.setString(2, v.criteriaName);
			psVoter.executeUpdate();
			psVoter.close();

		}catch(Exception e){
			e.printStackTrace();
			return new AckEvent("Failed to add vote and voter", "FAILURE");
		}

		return new AckEvent("Added vote and voter", "SUCCESS");
	}

	/**
	 * Creates an empty vote row for every pair of entities in the list under the given criteria. 
	 * @param listId the list id of the list.
	 * @param c the criteria the vote rows belong to. 
	 * @return AckEvent with success or failure.
	 * @throws SQLException If a database error occurred or if there are any other SQLExceptions.
	 */
	public NetworkEvent createVoteCombinations(int listId, Criteria c) throws SQLException{

		// List with only its id, used as the owner of the loaded entities.
		List l = new List(listId, null, null, 0L);
		l.entities = new ArrayList<Entity>();

		String getEntities = "SELECT * FROM Entities WHERE listId=" + listId + ";";
		PreparedStatement pEntities = conn.prepareStatement(getEntities);
		ResultSet resEnt = pEntities.executeQuery();
		while(resEnt.next()){
			l.entities.add(new Entity(resEnt.getString("entityName"), resEnt.getString("userName"), l,
					resEnt.getInt("entityId")));
		}
		pEntities.close();

		ArrayList<Entity> entityList = l.entities;

		// One row per unordered pair, in the order the SELECT returned the entities: 4 entities
		// give 6 rows (0-1, 0-2, 0-3, 1-2, 1-3, 2-3). With 0 or 1 entity nothing is inserted and
		// the result is SUCCESS.
		for(int i = 0; i < entityList.size()-1; i++){

			for(int j = i + 1; j < entityList.size(); j++){
				Vote v = new Vote(listId, entityList.get(i).entityId, 
						entityList.get(j).entityId, 0, c.name);
				try{

					String insertVote = "INSERT INTO Votes (listId, entityIdFirst, entityIdSecond, critName, votingValue) values ("
							+ v.listId + ", " + v.entityFirst.entityId + " , " + v.entitySecond.entityId + ",? ,0);";

					PreparedStatement psInsert = conn.prepareStatement(insertVote);
					psInsert.setString(1, c.name);
					psInsert.executeUpdate();
					psInsert.close();

				}catch(Exception e){
					e.printStackTrace();
					return new AckEvent("Failed to insert Vote", "FAILURE");
				}
			}

		}
		return new AckEvent("Succeeded to create vote combinations!", "SUCCESS");
	}

	/**
	 * Handles create requests in the database and calls sub methods depending on what kind of object was sent. 
	 * @param event NetworkEvent
	 * @return AckEvent with success or failure.
	 */
	public NetworkEvent queryCreate(NetworkEvent event){

		if(event instanceof UserEvent){
			return createUser(((UserEvent)event).getUser());
		}else if(event instanceof ListEvent){
			return createList(((ListEvent)event).getList());
		}else if(event instanceof EntityEvent){
			return createEntity(((EntityEvent)event).getEntity());
		}else if(event instanceof CriteriaEvent){
			return createCriteria(((CriteriaEvent)event).getCriteria());
		}else if(event instanceof VoteEvent){
			return createVote(((VoteEvent)event).getVote(), ((VoteEvent)event).getUsername());
		}

		// Any other event type yields null, which is sent back to the client as is.
		return null;
	}

	/**
	 * Returns a user with the same identities as stated in the input user object. 
	 * @param user object containing attributes to valid user.
	 * @return UserEvent with success or failure.
	 */
	public NetworkEvent readUser(User user){

		NetworkEvent answer = null;
		try {

			String readUser = "Select * from users where userName = ?;";

			PreparedStatement ps = conn.prepareStatement(readUser);
			ps.setString(1, user.username);
			ResultSet rs = ps.executeQuery();
			rs.next();

			answer = new UserEvent(new User(rs.getString("name"), rs.getString("lastName"),
					rs.getString("userName"), rs.getString("password"), rs.getString("email")), "SUCCESS", "Read user");
			ps.close();

		} catch (Exception e) {
			answer = new AckEvent("User does not exist", "FAILURE");
		}

		System.out.println("Dangerous dont use this method");
		return answer;
	}

	/**
	 * Queries the database for a list with same attributes as refered to in given list object. 
	 * @param list List
	 * @return ListEvent with success or failure. 
	 */
	public NetworkEvent readList(List list){

		NetworkEvent answer = null;

		try {

			// One row or none, since the query selects by listId.
			String readList = "Select * from Lists where listId = " + list.listID + ";";
			PreparedStatement ps = conn.prepareStatement(readList);
			ResultSet rs = ps.executeQuery();

			if(rs.next()){

				User u = new User(null, null, rs.getString("username"), null, null);
				List l = new List(rs.getInt("listID"), rs.getString("listName"), u, rs.getLong("popularity"));

				answer = new ListEvent(l, "SUCCESS", "Read list", u);
				ps.close();

				l.criterias = new ArrayList<Criteria>();

				String getCriterias = "SELECT * FROM Criteria WHERE listId=" + list.listID + ";";
				PreparedStatement pCriterias = conn.prepareStatement(getCriterias);
				ResultSet resCrit = pCriterias.executeQuery();
				while(resCrit.next()){
					l.criterias.add(new Criteria(resCrit.getString("critName"), resCrit.getInt("listId"), resCrit.getInt("weight")));
				}
				pCriterias.close();

				l.entities = new ArrayList<Entity>();
				// A named criteria, or the first loaded one, switches to vote scores; only a list
				// with no criteria and no name takes the plain branch.
				if(list.criteriaName != null || l.criterias.size() != 0){

					String critName = (list.criteriaName == null) ? l.criterias.get(0).name : list.criteriaName;
					HashMap<Entity,Entity> values = new HashMap<Entity,Entity>();

					// Only entities that appear in a Votes row under this criteria come back, so a
					// one-entity list ends up with no entities here.
					String getEntities = "SELECT * FROM Entities RIGHT OUTER JOIN (SELECT sum(votingValue) as value1, entityIdFirst FROM Votes WHERE listId="
							+ list.listID + " AND critName=? GROUP BY entityIdFirst) as t1 ON Entities.entityId=t1.entityIdFirst;";
					PreparedStatement pEntities = conn.prepareStatement(getEntities);
					pEntities.setString(1, critName);
					ResultSet resEnt = pEntities.executeQuery();
					while(resEnt.next()){
						Entity e = new Entity(resEnt.getString("entityName"), resEnt.getString("userName"), l,
								resEnt.getInt("entityId"), resEnt.getInt("value1"));
						values.put(e, e);
					}
					pEntities.close();
					getEntities = "SELECT * FROM Entities RIGHT OUTER JOIN (SELECT sum(votingValue) as value1, entityIdSecond FROM Votes WHERE listId="
							+ list.listID + " AND critName=? GROUP BY entityIdSecond) as t1 ON Entities.entityId=t1.entityIdSecond;";
					pEntities = conn.prepareStatement(getEntities);
					pEntities.setString(1, critName);
					resEnt = pEntities.executeQuery();
					// Score = votes as first minus votes as second. With A-B +3, A-C -1, B-C +2: A
					// = 3-1 = 2, B = -3+2 = -1, C = 1-2 = -1.
					while(resEnt.next()){
						Entity e = new Entity(resEnt.getString("entityName"), resEnt.getString("userName"), l,
								resEnt.getInt("entityId"), -resEnt.getInt("value1"));
						// Merging depends on Entity equality matching the same entity across both
						// queries.
						if(values.containsKey(e)){
							values.get(e).value += e.value;
						}else{
							values.put(e, e);
						}
					}
					pEntities.close();

					l.entities = new ArrayList<Entity>(values.values());
					Collections.sort(l.entities);

				}else{

					// Entities from this branch carry no vote value.
					String getEntities = "SELECT * FROM Entities WHERE listId=" + list.listID + ";";
					PreparedStatement pEntities = conn.prepareStatement(getEntities);
					ResultSet resEnt = pEntities.executeQuery();
					while(resEnt.next()){
						l.entities.add(new Entity(resEnt.getString("entityName"), resEnt.getString("userName"), l,
								resEnt.getInt("entityId")));
					}
					pEntities.close();
				}
			}else{
				// Reaches the catch, so a missing list gives a FAILURE ack.
				throw new Exception("Empty");
			}
		} catch (Exception e) {
			
			if(list != null)
				answer = new AckEvent("List " + list.listName + " " + list.listID + " does not exist", "FAILURE");
			else
				answer = new AckEvent("Given list equals null", "FAILURE");
				
			e.printStackTrace();

		}

		return answer;
	}

	/**
	 * Returns an entity with given identities from input entity object.
	 * @param entity Desired entity specified through it's identities. 
	 * @return EntityEvent with success or failure.
	 */
	public NetworkEvent readEntity(Entity entity){

		NetworkEvent answer = null;

		try {

			Entity e = getEntity(entity.entityId);

			answer = new EntityEvent(e, "SUCCESS", "Read entity", e.list.user, e.list);

		} catch (Exception e) {
			answer = new AckEvent("Entity does not exist", "FAILURE");
		}

		return answer;
	}

	/**
	 * Queries for the entityId in the database and returns the found entity. 
	 * @param id the entityId that is searched for in the database.
	 * @return entity object with the same identifiers as the entityId-param. 
	 * @throws SQLException If a database error occurred or if there are any other SQLExceptions.
	 */
	public Entity getEntity(int id) throws SQLException{

		String readEntity = "Select * from Entities where entityId = " + id + ";";
		PreparedStatement ps = conn.prepareStatement(readEntity);
		ResultSet rs = ps.executeQuery();
		// The row is not checked; an unknown id makes getString throw SQLException.
		rs.next();

		// The user is the entity's creator, not the list owner, and readEntity returns it as such.
		User u = new User(null, null, rs.getString("userName"), null, null);

		// The list holds only its id; name is null and popularity is -1.
		List l = new List(rs.getInt("listId"), null, u, -1L);

		Entity e = new Entity(rs.getString("entityName"), rs.getString("userName"), l, rs.getInt("entityId"));
		ps.close();
		return e;
	}

	/**
	 * Queries for a specific criteria in database and returns a CriteriaEvent object with the found criteria.
	 * @param criteria Criteria object
	 * @return CriteriaEvent with particular criteria, success or failure.
	 */
	public NetworkEvent readCriteria(Criteria criteria){

		NetworkEvent ack = null;

		try{

			String readCriteria = "Select * from Criteria where critName = ? and listId =" + criteria.listId + ";";
			PreparedStatement ps = conn.prepareStatement(readCriteria);
			ps.setString(1, criteria.name);
			ResultSet rs = ps.executeQuery();
			// With no matching row the next getString throws and the reply is FAILURE.
			rs.next();

			ack = new CriteriaEvent(new Criteria(rs.getString("critName"), 
					rs.getInt("listId"), rs.getInt("weight")), "SUCCESS", "Read criteria");
			ps.close();

		}catch(Exception e){

			ack = new AckEvent("Criteria does not exist", "FAILURE");

		}

		return ack;
	}

	/**
	 * Calls method to get the least voted vote combination.
	 * @param vote Vote object
	 * @param username String
	 * @return Returns VoteEvent with the least voted combination of entities and the criteria they've been previously voted with.
	 */
	public NetworkEvent readVote(Vote vote, String username){

		return getMinimumVoters(vote, username);

	}	

	/**
	 * Reads all lists stored in the database.
	 * @param cluster Cluster object
	 * @return Returns ClusterEvent with Cluster. It contains all lists stored in the database.
	 */
	public NetworkEvent readCluster(Cluster cluster){

		NetworkEvent ack = null;

		try {

			String readCluster = "SELECT * FROM Lists;";

			PreparedStatement ps = conn.prepareStatement(readCluster);
			ResultSet rs = ps.executeQuery();
			ArrayList<List> lists = new ArrayList<List>();

			while(rs.next()){
				lists.add(new List(rs.getInt("listId"), rs.getString("listName"), new User(rs.getString("userName")),
						rs.getLong("popularity")));
			}
			ps.close();

			ack = new ClusterEvent(new Cluster(lists), "SUCCESS", "Read Cluster");

		} catch (Exception e) {

			ack = new AckEvent("Cluster does not exist", "FAILURE");
			e.printStackTrace();
		}

		return ack;
	}

	/**
	 * Runs one statement with the given values as its parameters.
	 * @param sql the statement.
	 * @param success the message if it ran.
	 * @param failure the message if it failed.
	 * @param values the parameters, in order.
	 * @return AckEvent with success or failure.
	 */
	private NetworkEvent execute(String sql, String success, String failure, Object... values){

		try{

			PreparedStatement ps = conn.prepareStatement(sql);
			// Values bind to the '?' markers in order, counting from 1.
			for(int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
			ps.close();
			return new AckEvent(success, "SUCCESS");

		}catch(Exception e){

			e.printStackTrace();
			return new AckEvent(failure, "FAILURE");

		}
	}

	private NetworkEvent updateUser(User u){
		try{
			// A fresh salt is drawn on every update, so the stored string changes even for an
			// unchanged password; login still works because it reads the salt back.
			return execute("UPDATE Users SET name=?, lastName=?, password=?, email=? WHERE userName=?;",
					"User updated:" + u.username, "Failed to update user", u.name, u.lastName, getHash(u.password, null), u.email, u.username);
		}catch(Exception e){
			return new AckEvent("Failed to update user", "FAILURE");
		}
	}

	private NetworkEvent updateList(List l){
		// Popularity is replaced by the value the client sends.
		return execute("UPDATE Lists SET listName=?, popularity=? WHERE listId=?;",
				"List updated:" + l.listName, "Failed to update list", l.listName, l.popularity, l.listID);
	}

	private NetworkEvent deleteUser(User u){
		return execute("DELETE FROM Users WHERE userName=?;", "User deleted:" + u.username, "Failed to delete user", u.username);
	}

	private NetworkEvent deleteList(List l){
		return execute("DELETE FROM Lists WHERE listId=?;", "List deleted:" + l.listID, "Failed to delete list", l.listID);
	}

	private NetworkEvent deleteEntity(Entity e){
		return execute("DELETE FROM Entities WHERE entityId=?;", "Entity deleted:" + e.entityId, "Failed to delete entity", e.entityId);
	}

	private NetworkEvent deleteCriteria(Criteria c){
		return execute("DELETE FROM Criteria WHERE critName=? AND listId=?;", "Criteria deleted:" + c.name,
				"Failed to delete criteria", c.name, c.listId);
	}

	private NetworkEvent logoutUser(User u){
		// Touches no database state.
		return new AckEvent("Logged out:" + u.username, "SUCCESS");
	}

	/**
	 * Calls the appropriate subMethod depending on what object is sent with the eventClass.
	 * @param event NetworkEvent
	 * @return NetworkEvent of the correct subclass (depending on what object was queried for if found) or an AckEvent (if querie failed or object doesn't exist).
	 */
	public NetworkEvent queryRead(NetworkEvent event){

		if(event instanceof UserEvent){
			return readUser(((UserEvent)event).getUser());
		}else if(event instanceof ListEvent){
			return readList(((ListEvent)event).getList());
		}else if(event instanceof EntityEvent){
			return readEntity(((EntityEvent)event).getEntity());
		}else if(event instanceof CriteriaEvent){
			return readCriteria(((CriteriaEvent)event).getCriteria());
		}else if(event instanceof VoteEvent){
			return readVote(((VoteEvent)event).getVote(), ((VoteEvent)event).getUsername());
		}else if(event instanceof ClusterEvent){
			return readCluster(((ClusterEvent)event).getCluster());
		}else{
			return new AckEvent("Object causes error.", "FAILURE");
		}
	}

	public NetworkEvent queryUpdate(NetworkEvent event){

		if(event instanceof UserEvent){
			return updateUser(((UserEvent)event).getUser());
		}else if(event instanceof ListEvent){
			return updateList(((ListEvent)event).getList());
		}

		// Any other event type yields null.
		return null;

	}

	public NetworkEvent queryDelete(NetworkEvent event){

		if(event instanceof UserEvent){
			return deleteUser(((UserEvent)event).getUser());
		}else if(event instanceof ListEvent){
			return deleteList(((ListEvent)event).getList());
		}else if(event instanceof EntityEvent){
			return deleteEntity(((EntityEvent)event).getEntity());
		}else if(event instanceof CriteriaEvent){
			return deleteCriteria(((CriteriaEvent)event).getCriteria());
		}

		// Any other event type yields null.
		return null;

	}

	/**
	 * Checks if a user with the given username and password exists.
	 * @param userName String username that user puts in database.
	 * @param password String password that user puts in database.
	 * @return Returns UserEvent with user if found or AckEvent with failure if user was not found.
	 */
	public NetworkEvent checkUserLogIn(String userName,String password){

		NetworkEvent ack = null;

		try{

			PreparedStatement psSalt = conn.prepareStatement("select password from Users where username = ?");
			psSalt.setString(1, userName);
			ResultSet stored = psSalt.executeQuery();
			// The part before ':' is the salt. For an unknown user a random salt is used, so the
			// next query finds nothing and the reply matches a wrong password.
			String pass = getHash(password, stored.next() ? stored.getString("password").split(":")[0] : null);
			psSalt.close();
			// The whole salt:hash string is compared in SQL, so both must be in the same format.
			String checkUser = "select * from Users where username = ? and password = ?";
			PreparedStatement ps = conn.prepareStatement(checkUser);
			ps.setString(1, userName);
			ps.setString(2, pass);
			ResultSet rs = ps.executeQuery();

			if(rs.next()){
				// The password is left out of the returned user.
				ack = new UserEvent(new User(rs.getString("name"), rs.getString("lastName"), rs.getString("userName"),
						null, rs.getString("email")), "SUCCESS", "Login succeeded");
			}else{
				ack = new AckEvent("Wrong username or password", "FAILURE");
			}
			ps.close();

		}catch(Exception e){

			e.printStackTrace();
			ack = new AckEvent("Unable to login", "FAILURE");

		}

		return ack;
	}

	public NetworkEvent queryLogin(NetworkEvent event){

		if(event instanceof UserEvent){
			return checkUserLogIn(((UserEvent)event).getUser().username,((UserEvent)event).getUser().password);
		}

		return new AckEvent("Unable to login", "FAILURE");
	}

	public NetworkEvent queryLogout(NetworkEvent event){

		// Expects a UserEvent; any other type throws ClassCastException, which ends that client's
		// connection in ConnectionHandler.
		return logoutUser(((UserEvent)event).getUser());

	}

	/**
	 * Returns the least voted vote combination, i.e two entities, from a particular list and with a specific criteria.
	 * @param vote Vote
	 * @param username String
	 * @return Returns VoteEvent with the least voted entity combination as well as the list it referes to and which criteria it was voted on with. 
	 */
	public NetworkEvent getMinimumVoters(Vote vote, String username){

		NetworkEvent ack = null;

		try{

			// Keeps the Votes pairs under this list and criteria for which the user has no Voters
			// row; LIMIT 1 returns one of them. The user name goes in parameter 1 and the criteria
			// name in parameters 2 and 3.
			String getMin= "SELECT count(*) AS c, t3.entityIdFirst, t3.entityIdSecond FROM (SELECT * FROM " + 
					"(SELECT userName, Votes.critName, Votes.listId, Votes.entityIdFirst, Votes.entityIdSecond FROM Votes " + 
					"LEFT OUTER JOIN (SELECT * FROM Voters WHERE userName=?" + 
					" AND critName=?) as t1 ON (t1.entityIdFirst=Votes.entityIdFirst " +
					"AND t1.entityIdSecond=Votes.entityIdSecond)) as t2) AS t3 WHERE userName IS NULL " + 
					"AND critName=? AND listId=" + vote.listId + " GROUP BY t3.entityIdFirst, " + 
					"t3.entityIdSecond ORDER BY c LIMIT 1";

			PreparedStatement ps = conn.prepareStatement(getMin);
			ps.setString(1, username);
			ps.setString(2, vote.criteriaName);
			ps.setString(3, vote.criteriaName);
			ResultSet rs = ps.executeQuery();

			if(rs.next()){

				int entityId1 = rs.getInt("entityIdFirst");
				int entityId2 = rs.getInt("entityIdSecond");

				String getVote = "SELECT * FROM Votes WHERE entityIdFirst = " + entityId1 + " AND entityIdSecond = " + 
						entityId2 + " AND listId = " + vote.listId + " AND critName = ?;";

				PreparedStatement ps2 = conn.prepareStatement(getVote);
				ps2.setString(1, vote.criteriaName);
				ResultSet rs2 = ps2.executeQuery();
				// The pair comes from Votes, so a matching row exists unless it was deleted in
				// between.
				rs2.next();

				Vote newVote = new Vote(rs2.getInt("listId"), getEntity(rs2.getInt("entityIdFirst")), 
						getEntity(rs2.getInt("entityIdSecond")), rs2.getInt("votingValue"), rs2.getString("critName"));
				ps2.close();

				ack = new VoteEvent(newVote, username,  "SUCCESS", "get Minimum Voters");

			}else{

				// Running out of pairs is reported as FAILURE, so the action alone does not tell
				// it apart from an error.
				ack = new AckEvent("Congratulations! You've voted on all items!", "FAILURE");
			}
			ps.close();

		}catch(SQLException e){

			e.printStackTrace();
			ack = new AckEvent("Exception in Server " + e.getMessage(), "FAILURE");

		}	

		return ack;
	}

}
