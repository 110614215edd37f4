/*
 * Reads and writes zone rows in a MySQL table named zones through JDBC. The four-argument
 * constructor opens one connection and one Statement, and most later methods reuse that Statement.
 * create and remove by name prepare their own statements on the same connection instead. Each
 * method catches SQLException, logs a line and falls back to 0, null or no change.
 */
package SelvoVik.FrontierGuard.sql;

import SelvoVik.FrontierGuard.FrontierGuard;
import SelvoVik.FrontierGuard.FrontierGuardZone;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQLConfigLoader {
	private String db_server;
	private String db_name;
	private String db_user;
	private String db_password;
	
	/**
	 * c and s stay null after the no-argument constructor or a failed connect. s is shared by the
	 * query methods, and res holds the latest result set, which each query replaces.
	 */
	private Connection c;
	private Statement s;
	private String query;
	private ResultSet res;
	
	public SQLConfigLoader() {
		db_server = null;
		db_name = null;
		db_user = null;
		db_password = null;
	}
	
	public SQLConfigLoader(String server, String name, String user, String password) {
		db_server = server;
		db_name = name;
		db_user = user;
		db_password = password;
		
		try{
			// Credentials go into the URL as query parameters. If this throws, c stays null, and
			// the statement step below then fails too and logs its own message.
			c = DriverManager.getConnection("jdbc:mysql://" + db_server + "/" + db_name + "?user=" + db_user + "&password=" + db_password);
			FrontierGuard.log.info("DB connected");
			
		} catch (SQLException e) {
			FrontierGuard.log.info("[ERR:02-2-0-1]Can't connect to DB");
		}
		
		try {
			s = c.createStatement();
			FrontierGuard.log.info("Statement created");
		}catch(Exception e) {
			FrontierGuard.log.info("[ERR:02-2-0-2]Can't connect to DB");
		}
	}
	
	public int getLastID() {
		// select max id
		query = "SELECT MAX(ID) FROM zones";
		
		try {
			res = s.executeQuery(query);
		} catch (Exception e) {
			FrontierGuard.log.info("[ERR:02-2-1-3]Can't execute query");
			return 0;
		}
		
		try {
			// The aggregate returns one row, so last() moves onto it, and the column is read by
			// its expression label MAX(ID). On an empty table MAX yields SQL NULL, for which
			// getInt returns 0.
			res.last();
			return res.getInt("MAX(ID)");
		}catch(SQLException e) {
			FrontierGuard.log.info("[ERR:02-2-1-4]Can't execute query");
			return 0;
		}
	}
	
	public int getCount() {
		// select COUNT(*)
		query = "SELECT COUNT(*) FROM zones";
		try {
			res = s.executeQuery(query);
		} catch (Exception e) {
			FrontierGuard.log.info("[ERR:02-2-1-1]Can't execute query");
			return 0;
		}
		
		try {
			res.last();
			return res.getInt("COUNT(*)");
		} catch (SQLException e) 
		{
			FrontierGuard.log.info("[ERR:02-2-1-2]Can't execute query");
			return 0;
		}
	}

	/**
	 * Rewrites only the first-corner columns of the row with this ID. An unknown ID updates no
	 * rows and raises no error.
	 */
	public void updateFirstCorner(int x, int y, int z, int id) {
		// update zone set x1=X,y1=Y,z1=Z where ID=id
		query = "UPDATE zones SET x1 = " + x + ", y1 = " + y + ", z1 = " + z + " WHERE ID = " + id;
		try {
			s.executeUpdate(query);
		} catch (SQLException e) {
			FrontierGuard.log.info("[ERR:02-2-2]Can't execute query");
		}
	}
	
	public void updateSecondCorner(int x, int y, int z, int id) {
		// update zone set x2=X,y2=Y,z2=Z where ID=id
		query = "UPDATE zones SET x2 = " + x + ", y2 = " + y + ", z2 = " + z + " WHERE ID = " + id;
		try {
			s.executeUpdate(query);
		} catch (SQLException e) {
			FrontierGuard.log.info("[ERR:02-2-3]Can't execute query");
		}
	}
	
	public void create(FrontierGuardZone zone) {
		// insert into zones (x1,y1,z1,x2,y2,z2,name,world) VALUES (x1,y1,z1,x2,y2,z2,name,world);
		query = "INSERT INTO zones (x1,y1,z1,x2,y2,z2,name,world) VALUES (?,?,?,?,?,?,?,?)";
		FrontierGuard.log.info("QUERY: " + query);
		
		// try-with-resources closes the prepared statement even when the insert fails. Values are
		// bound in the column order listed in the INSERT, and ID is not supplied.
		try (PreparedStatement ps = c.prepareStatement(query)) {
			ps.setObject(1, zone.getX1());
			ps.setObject(2, zone.getY1());
			ps.setObject(3, zone.getZ1());
			ps.setObject(4, zone.getX2());
			ps.setObject(5, zone.getY2());
			ps.setObject(6, zone.getZ2());
			ps.setObject(7, zone.getName());
			ps.setObject(8, zone.getWorld());
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			FrontierGuard.log.info("[ERR:02-2-4]Can't execute query");
			FrontierGuard.log.info("QUERY: " + query);
		}
	}
	
	public void remove(int ID) {
		query = "DELETE FROM zones WHERE ID = " + ID;
		try {
			s.executeUpdate(query);
		}catch(SQLException e) {
			e.printStackTrace();
			FrontierGuard.log.info("Can't execute query for delite zone");
			FrontierGuard.log.info("QUERY: " + query);
		}
	}
	
	public void remove(String Name) {
		query = "DELETE FROM zones WHERE name = ?";
		try (PreparedStatement ps = c.prepareStatement(query)) {
			ps.setString(1, Name);
			ps.executeUpdate();
		}catch(SQLException e) {
			e.printStackTrace();
			FrontierGuard.log.info("Can't execute query for delite zone");
			FrontierGuard.log.info("QUERY: " + query);
		}
	}
	
	// load zone by id
	public FrontierGuardZone load(int ID) {	
		// Only the first matching row is read. Null comes back both when no row matches and when
		// any step fails, so callers cannot tell the two apart.
		query = "SELECT * FROM zones where ID=" + ID;
		
		try {
			res = s.executeQuery(query);
		}catch (SQLException e) {
			FrontierGuard.log.info("[ERR:02-2-4-1]Can't execute query");
			return null;
		}
		
		try {
			if(!res.next()) return null;
		}catch(SQLException e) {
			FrontierGuard.log.info("[ERR:02-2-4-2]Can't execute query");
			return null;
		}
		
		try {
			FrontierGuardZone zone = new FrontierGuardZone();
			
			zone.setFirstCorner(res.getInt("x1"), res.getInt("y1"), res.getInt("z1"));
			zone.setSecondCorner(res.getInt("x2"), res.getInt("y2"), res.getInt("z2"));
			zone.setName(res.getString("name"));
			zone.setWorld(res.getString("world"));
			zone.setID(res.getInt("ID"));
			
			return zone;
		} catch (SQLException e) {
			FrontierGuard.log.info("[ERR:02-2-4-3]Can't execute query");
			return null;
		}	
	}
}
