package SelvoVik.FrontierGuard;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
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
			for (int i = 0; i < 7; i++) ps.setString(i + 1, zone.split(" ")[i]);
			ps.executeUpdate();
		}
		db.createStatement().execute("DELETE FROM zones WHERE name = 'gap'");
		server = new Server(new PrintStream(out));
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) server.console(line);
		return out.toString();
	}

	@Test
	public void startLoadsStoredZonesPastGaps() throws Exception {
		start("0 0 0 1 1 1 a", "0 0 0 1 1 1 gap", "0 0 0 1 1 1 c");
		assertEquals(3, ((FrontierGuard) server.plugin).getZones().get(1).getID());
	}

	@Test
	public void playerLeavingEveryZoneIsWarnedOnceAndClearedOnReturn() throws Exception {
		start("0 0 0 9 9 9 a", "30 9 30 20 0 20 b");
		assertEquals("", run("move p w 5 5 5"));
		assertEquals("p: [FrontierGuard]: Fall back\n", run("move p w 15 5 15", "move p w 16 5 16"));
		assertEquals("p: [FrontierGuard]: Ok, and stay here\n", run("move p w 20 0 20"));
		assertEquals("p: [FrontierGuard]: Fall back\n", run("move p other 5 5 5"));
	}

	@Test
	public void withNoZonesNothingIsChecked() throws Exception {
		start();
		assertEquals("", run("move p w 5 5 5", "vehicle 1 w 5 5 5"));
	}

	@Test
	public void vehicleOutsideEveryZoneIsRemoved() throws Exception {
		start("0 0 0 9 9 9 a");
		assertEquals("vehicle 2 removed\n", run("vehicle 1 w 9 9 9", "vehicle 2 w 10 9 9"));
	}

	@Test
	public void timerDamagesIntrudersEveryTwentyTicks() throws Exception {
		start("0 0 0 9 9 9 a");
		run("move in w 5 5 5", "move out w 50 5 5");
		assertEquals("", run("tick 19"));
		assertEquals("out health 17\nout health 14\n", run("tick 21"));
	}
}
