/*
 * Tests GpsSampleParser on NMEA-style sentences with valid checksums, and TrajectoryReporter on a
 * run of Location fixes. The GPS cases vary only the satellite count in GGA and the SNR in both
 * GSV sentences, then check position, speed, grade and evalStage. The trajectory case points
 * ParseContext's static file at a fresh path and resets it first, because that state is shared
 * between runs.
 */
package unnamed;

import static org.junit.Assert.*;

import android.location.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationPiecesTest {
	/** "$" + body + "*" + the XOR of the body's characters in hex */
	private static String sentence(String body) {
		// The checksum covers only the text between "$" and "*"; these bodies are all ASCII, so
		// the result fits in two hex digits.
		int check = 0;
		for (char c : body.toCharArray()) {
			check ^= c;
		}
		return "$" + body + String.format("*%02X", check);
	}

	private static GpsSampleParser parser(int satellites, String snr) {
		List<String> points = new ArrayList<String>();
		points.add(sentence("GPGSV,2,1,08,01,40,030," + snr + ",02,50,120," + snr + ",03,30,210," + snr + ",04,60,300," + snr));
		points.add(sentence("GPGSV,2,2,08,05,45,060," + snr + ",06,35,150," + snr + ",07,55,240," + snr + ",08,25,330," + snr));
		return new GpsSampleParser(new ParseContext(), points,
				sentence("GPGGA,083000,3203.3000,N,11847.1600,E,1," + satellites + ",0.9,15.0,M,0,M,,"),
				sentence("GPRMC,083000,A,3203.3000,N,11847.1600,E,10.0,90.0,141226,,,A"),
				sentence("GPVWV,1,2,10.0,50.0,120.0"));
	}

	@Test
	public void gpsSentencesAreParsedAndTheFixGraded() {
		GpsSampleParser good = parser(9, "40");
		assertTrue(good.isValid());
		// 3203.3000 is degrees then minutes: 32 + 3.3 / 60 = 32.055; likewise 11847.1600 gives 118
		// + 47.16 / 60 = 118.786.
		assertEquals(32.055, good.getLatitude(), 1e-6);
		assertEquals(118.786, good.getLongitude(), 1e-6);
		// The RMC speed of 10.0 knots times 1.852 gives 18.52 km/h.
		assertEquals(18.52, good.getSpeedKmh(), 1e-9);
		assertEquals(1, good.evaluateAll());
		assertEquals(1, good.evalStage);
		assertEquals(4, parser(2, "40").evaluateAll());
		// Five satellites and the middle direction decide nothing; the minimum direction (10) passes.
		assertEquals(1, parser(5, "40").evaluate(true, true, true, true, true));
		GpsSampleParser undecided = parser(5, "40");
		assertEquals(3, undecided.evaluate(true, true, false, false, false));
		assertEquals(0, undecided.evalStage);
		assertEquals(4, parser(5, "20").evaluate(false, false, false, true, false));
		// The extra "0" changes the body but not its checksum, so this GGA sentence fails its
		// check.
		String broken = sentence("GPGGA,083000,3203.3000,N,11847.1600,E,1,9,0.9,15.0,M,0,M,,").replace("*", "0*");
		assertFalse(new GpsSampleParser(new ParseContext(), null, broken, "", "").isValid());
	}

	@Test
	public void trajectoryPointsBecomeRecordsInTheFile() throws Exception {
		ParseContext.trajectoryFile = File.createTempFile("trajectory", ".dat");
		ParseContext.trajectoryFile.delete();
		ParseContext.resetTrajectory();
		TrajectoryReporter reporter = new TrajectoryReporter("car");
		long start = 1700000000000L;
		for (int i = 0; i < 12; i++) {
			Location location = new Location("gps");
			location.setLatitude(32.0 + i * 0.01);
			location.setLongitude(118.8);
			location.setTime(start + i * 1000L);
			assertTrue(reporter.addLocation(location));
		}
		// This fix has the same position as the last point and comes one second later, so
		// addLocation refuses it.
		Location near = new Location("gps");
		near.setLatitude(32.11);
		near.setLongitude(118.8);
		near.setTime(start + 12000L);
		assertFalse(reporter.addLocation(near));
		reporter.flush();
		String record = reporter.readRecord(1);
		// The first point is stored in full as seconds, longitude and latitude. Later points are
		// stored as differences: 1 s, 0, and 1000 units of 0.00001 degrees for the 0.01 step.
		assertTrue(record, record.startsWith("&nr=car&traj=1700000000,118.80000,32.00000|1,0,1000|"));
		assertEquals(12, record.split("\\|").length);
		assertNull(reporter.readRecord(2));
		assertTrue(ParseContext.firstLocation);
	}
}
