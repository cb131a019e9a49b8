/*
 * Singleton Properties object loaded from the classpath resource "settings". With the holder-class
 * idiom, the file is read once, on the first getInstance call, and class initialization creates
 * the instance only once even across threads. If loading throws IOException, the stack trace is
 * printed and the instance keeps whatever was loaded.
 */
package model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SettingsManager extends Properties{

	public static final String PORT = "PORT";
	public static final String HOST = "HOST";
	public static final String DBUSER = "DBUSER";
	public static final String DBPWD = "DBPWD";
	public static final String DBHOST = "DBHOST";
	public static final String DBDRIVER = "DBDRIVER";
	
	private SettingsManager(){
		
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("settings")) {
			load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	private static class SettingsHolder{
		
		public static final SettingsManager settings = new SettingsManager(); 
		
	}
	
	public static SettingsManager getInstance(){
		
		return SettingsHolder.settings;
		
	}
	
}
