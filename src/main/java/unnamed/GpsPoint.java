/*
 * Immutable holder for one satellite reading: id, azimuth, elevation and signal-to-noise as ints,
 * plus the GpsSampleParser it was built with. Only three of the values have getters; id has none.
 */
package unnamed;

/**
 * 卫星取点：编号、方位角、仰角与信噪比
 */
public class GpsPoint {
	final GpsSampleParser parser;
	private final int id;
	private final int direction;
	private final int elevation;
	private final int signalLevel;

	public GpsPoint(GpsSampleParser parser, int id, int direction, int elevation, int signalLevel) {
		this.parser = parser;
		this.id = id;
		this.direction = direction;
		this.elevation = elevation;
		this.signalLevel = signalLevel;
	}

	/** 信噪比(dB) */
	public int getSignalLevel() {
		return signalLevel;
	}

	/** 仰角(度) */
	public int getElevation() {
		return elevation;
	}

	/** 方位角(度) */
	public int getDirection() {
		return direction;
	}
}
