package server;

import model.NetworkEvent;
import model.SettingsManager;

/**
 * Every request passes through the synchronized query, so one shared connection is never used by
 * two threads at once.
 */
public class DatabaseMonitor extends Database{

	/**
	 * Private constructor to open a connection to the database.
	 */
    private DatabaseMonitor(){
        SettingsManager sm = SettingsManager.getInstance();
        // The result is ignored; if the connection fails, conn stays null and each request fails
        // inside its own method.
        this.openConnection(sm.getProperty(SettingsManager.DBUSER), sm.getProperty(SettingsManager.DBPWD));
    }

	/**
	 * Takes the networkevent and sends it to the correct calling method in the object. 
	 * @param event NetworkEvent
	 * @return returns a networkevent 
	 */
    public synchronized NetworkEvent query(NetworkEvent event){

    	// A null action throws NullPointerException here.
    	if(event.getAction().equals("CREATE")){
        	return super.queryCreate(event);
        }else if(event.getAction().equals("READ")){
            return super.queryRead(event);
        }else if(event.getAction().equals("UPDATE")){
            return super.queryUpdate(event);
        }else if(event.getAction().equals("DELETE")){
            return super.queryDelete(event);
        }else if(event.getAction().equals("LOGIN")){
        	return super.queryLogin(event);
        }else if(event.getAction().equals("LOGOUT")){
        	return super.queryLogout(event);
        }

    	// An unknown action yields null, which is sent to the client.
    	return null;
    }

    /**
     * The instance is built on the first getInstance call, and class initialisation guarantees
     * only one is made.
     */
    private static class DatabaseHolder { 

        public static final DatabaseMonitor monitor = new DatabaseMonitor();

    }

    public static DatabaseMonitor getInstance() {

        return DatabaseHolder.monitor;

    }
}
