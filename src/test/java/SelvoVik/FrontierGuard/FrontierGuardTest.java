/*
 * JUnit tests that drive the plug-in through the console of the stub Server, against a MySQL
 * database whose settings come from the same config.properties the plug-in reads. Before each test
 * the zones table is truncated, so IDs restart at 1. start inserts rows, deletes those named gap
 * to leave holes in the IDs, and only then builds the Server, whose constructor enables the
 * plug-in and loads the zones. run returns what the console lines printed, and table dumps the
 * rows.
 */
package SelvoVik.FrontierGuard;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class FrontierGuardTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Connection db;
	private Server server;

	@Before
	public void emptyTable() throws Exception {
		Properties p = new Properties();
		p.load(new FileInputStream("plugins/FrontierGuard/config.properties"));
		db = DriverManager.getConnection("jdbc:mysql://" + p.getProperty("db_server") + "/" + p.getProperty("db_name"), p.getProperty("db_user"), p.getProperty("db_password"));
		db.createStatement().execute("TRUNCATE zones");
	}

	// stores zones "x1 y1 z1 x2 y2 z2 name" in world w, removes those named gap, starts the server
	private void start(String... zones) throws Exception {
		for (String zone : zones) {
			PreparedStatement ps = db.prepareStatement("INSERT INTO zones (x1,y1,z1,x2,y2,z2,name,world) VALUES (?,?,?,?,?,?,?,'w')");
			// Each spec must have exactly seven space-separated fields; every field is bound as a
			// string.
			for (int i = 0; i < 7; i++) ps.setString(i + 1, zone.split(" ")[i]);
			ps.executeUpdate();
		}
		// Deleting after the inserts keeps the gap's ID unused, so later rows keep their higher
		// IDs.
		db.createStatement().execute("DELETE FROM zones WHERE name = 'gap'");
		server = new Server(new PrintStream(out));
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) server.console(line);
		return out.toString();
	}

	private String table() throws Exception {
		String rows = "";
		ResultSet r = db.createStatement().executeQuery("SELECT CONCAT_WS(' ', ID, x1, y1, z1, x2, y2, z2, name) FROM zones");
		while (r.next()) rows += r.getString(1) + ";";
		return rows;
	}

	@Test
	public void startLoadsStoredZonesPastGaps() throws Exception {
		start("0 0 0 1 1 1 a", "0 0 0 1 1 1 gap", "0 0 0 1 1 1 c");
		// Element 1 has ID 3 because ID 2 was the deleted gap.
		assertEquals(3, ((FrontierGuard) server.plugin).getZones().get(1).getID());
		assertEquals(0, new SelvoVik.FrontierGuard.sql.SQLConfigLoader("localhost:1", "", "", "").getLastID());
	}

	@Test
	public void playerLeavingEveryZoneIsWarnedOnceAndClearedOnReturn() throws Exception {
		start("0 0 0 9 9 9 a", "30 9 30 20 0 20 b");
		assertEquals("", run("move p w 5 5 5"));
		// The second outside move prints nothing, so the warning comes once.
		assertEquals("p: [FrontierGuard]: Fall back\n", run("move p w 15 5 15", "move p w 16 5 16"));
		assertEquals("p: [FrontierGuard]: Ok, and stay here\n", run("move p w 20 0 20"));
		assertEquals("p: [FrontierGuard]: Fall back\n", run("move p other 5 5 5"));
	}

	@Test
	public void vehicleOutsideEveryZoneIsRemoved() throws Exception {
		start("0 0 0 9 9 9 a");
		// Vehicle 1 sits on the inclusive corner 9 9 9; vehicle 2 at x 10 is outside.
		assertEquals("vehicle 2 removed\n", run("vehicle 1 w 9 9 9", "vehicle 2 w 10 9 9"));
	}

	@Test
	public void timerDamagesIntrudersEveryTwentyTicks() throws Exception {
		start("0 0 0 9 9 9 a");
		run("move in w 5 5 5", "move out w 50 5 5");
		assertEquals("", run("tick 19"));
		// Nineteen ticks stay short of the 20-tick delay; 21 more reach ticks 20 and 40, two hits
		// of 3 on the outside player only (20, 17, 14).
		assertEquals("out health 17\nout health 14\n", run("tick 21"));
	}

	@Test
	public void zoneIsCreatedCorneredAndRemoved() throws Exception {
		start();
		// with no zones, neither players nor vehicles are checked
		assertEquals("p: [FrontierGuard]: Zone 1 created\n", run("move p w 0 0 0", "vehicle 1 w 50 0 0", "p /fg create home"));
		run("move p w -5 0 -5", "p /fg first 1", "move p w 5 5 5", "p /fg second 1");
		assertEquals("1 -5 0 -5 5 5 5 home;", table());
		assertEquals("q: [FrontierGuard]: Fall back\n", run("move r w 0 2 0", "move q w 6 2 0"));
		run("p /fg remove 1");
		assertEquals("", table());
		assertEquals("", run("move s w 50 0 0"));
	}

	@Test
	public void removeByNameRemovesEveryZoneOfThatName() throws Exception {
		start("0 0 0 9 9 9 a", "0 0 0 9 9 9 b", "0 0 0 9 9 9 a");
		run("move p w 0 0 0", "p /fg remove a");
		assertEquals("2 0 0 0 9 9 9 b;", table());
	}

	@Test
	public void overlappingChambersStack() throws Exception {
		start();
		run("move p w 5 64 5", "p /fg chamber 2 0 0 0 10 100 10", "p /fg chamber 1 5 64 5 5 64 5", "move q w 20 64 5");
		// p stands in both chambers and takes 2 and then 1; q is in neither.
		assertEquals("p health 18\np health 17\n", run("tick 20"));
	}

	@Test
	public void wrongArgumentsGetTheUsageAndChangeNothing() throws Exception {
		start("0 0 0 9 9 9 a");
		run("move p w 20 0 0");
		// "x" fails parseInt, so the usage is printed; only its first 20 characters are compared.
		assertEquals("p: /fg create <name>", run("p /fg first x").substring(0, 20));
		assertEquals("1 0 0 0 9 9 9 a;", table());
	}
}
