/*
 * Parses one set of receiver sentences and grades the position quality: a position record, a
 * travel record, a direction record and a list of satellite-point sentences. The constructor
 * stores the inputs and calls parse() at once, so evaluate() and every getter read fields that
 * parse() has already filled. A record is used only if its trailing checksum matches and its
 * required fields are non-empty. evaluate() then runs up to five checks in order. The first check
 * to reach a clear pass (1) or fail (4) decides the result and leaves its number in evalStage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpsSampleParser {
	final ParseContext parseContext;
	/**
	 * Overwritten at the end of parse(); it ends up true only when both the position record and
	 * the direction record were parsed.
	 */
	private boolean valid = true; // 数据是否有效
	private String gpgaRecord = ""; // GPS 固定数据
	private boolean gpgaFormat = false; // 是否符合数据格式
	private String volgRecord = ""; // 行驶数据
	/**
	 * 500 is kept when the position record is not parsed, because it lies outside the ±90 degree
	 * range; longitude and yaw use the same marker.
	 */
	private double latitude = 500; // 纬度
	private double longitude = 500; // 经度
	private double altitude = 0.0; // 高度
	private int gpsFix = 0; // GPS 质量指示
	private int satelliteNu = 0; // 使用卫星数量
	private boolean volgFormat = false; // 是否符合数据格式
	private String vwvRecord = "";
	private char volgStatus = 'N'; // 定位状态
	private double speed = 0.0; // 行驶速度 km/h
	private double yaw = 500; // 偏航角
	private boolean vwvFormat = false; // 是否符合数据格式
	private int vwvType = 1;
	private double direction_Min = 0.0;
	private double direction_Mid = 0.0;
	private double direction_Max = 0.0;
	/**
	 * Raw point sentences; any points are used only if the second comma field of the first
	 * sentence equals the list size.
	 */
	private List bsnrList = null;
	private boolean mWdpzResponse = false; // 分组数据是否完整且全部校验通过
	/**
	 * GpsPoint objects built from bsnrList. Points from sentences read before a bad checksum stay
	 * in it, but evaluate() ignores the list whenever mWdpzResponse is false.
	 */
	private List Listwdpz = null;
	/**
	 * A result of 3 resets this to 0, while a result of 0 from invalid data leaves the previous
	 * value in place.
	 */
	public int evalStage = 0; // 最近一次评估停在的检测项（1-5），未得出结论时为 0

	public GpsSampleParser(ParseContext paramParseContext,List paramList, String paramString1,
			String paramString2, String paramString3) {
		parseContext = paramParseContext;
		bsnrList = paramList;
		gpgaRecord = paramString1;
		volgRecord = paramString2;
		vwvRecord = paramString3;
		Listwdpz = new ArrayList();
		// Parsing runs inside the constructor, so a non-numeric field read with Integer.valueOf or
		// Double.valueOf throws out of new GpsSampleParser(...).
		parse();
	}

	// 计算校验值
	private boolean verifyChecksum(String gdlaRecord) {
		// XORs every character between the first one and the last three (separator plus two hex
		// digits). It then compares the result, formatted as two lowercase hex digits, with the
		// last two characters, ignoring case. Example: for "$AB*03" the XOR is 0x41 ^ 0x42 = 0x03,
		// which formats as "03" and matches.
		if (gdlaRecord == null || gdlaRecord.length() < 4)
			return false;
		int check = 0;
		for (int i = 1; i < gdlaRecord.length() - 3; i++) {
			check = check ^ gdlaRecord.charAt(i);
		}
		if (String.format("%02x", check).equalsIgnoreCase(
				gdlaRecord.substring(gdlaRecord.length() - 2,
						gdlaRecord.length())))
			return true;
		else
			return false;
	}

	private double[] toVector(double speed, double direction) {
		double vector[] = new double[2];
		// Direction is taken in degrees from the y axis: x uses the sine and y the cosine. So
		// speed 10 at direction 90 gives about (10, 0).
		vector[0] = speed * Math.sin(Math.toRadians(direction));
		vector[1] = speed * Math.cos(Math.toRadians(direction)); 
		return vector;
	}

	private double[] averageVector(List list) {
		double vts[] = null;
		if (list == null || list.size() <= 0)
			return null;
		// The magnitude is 90 minus elevation, so a point straight overhead adds a zero vector.
		// Each later vector is averaged with the running result, so later points weigh more: for
		// vectors a, b, c the result is a/4 + b/4 + c/2.
		vts = toVector(90 - ((GpsPoint)list.get(0)).getElevation(),
				 ((GpsPoint)list.get(0)).getDirection());
		if (list.size() > 1) {
			for (int i = 1; i < list.size(); i++) {
				double vt[] = toVector(90 - ((GpsPoint)list.get(i)).getElevation(),
						((GpsPoint)list.get(i)).getDirection());
				vts[0] = (vts[0] + vt[0]) / 2;
				vts[1] = (vts[1] + vt[1]) / 2;
			}
		}
		return vts;
	}

	// 转换坐标系
	private double[] toPolar(double x, double y) {
		double poA = 0;
		// The angle is 90 or 270 on the x axis and 0 at the origin; otherwise atan(x/y) gives -90
		// to 90 degrees. evaluate() reads only the magnitude, polar[0].
		if (y == 0) {
			if (x > 0) {
				poA = 90.0;
			} else if (x < 0) {
				poA = 270.0;
			}
		} else {
			poA = Math.toDegrees(Math.atan(x / y));
		}
		double polar[] = new double[] { Math.sqrt(x * x + y * y), poA };
		return polar;
	}

	// 返回 1 合格，4 不合格，3 无法判定，0 数据无效
	public int evaluate(boolean checkSatellite, boolean checkDirM, boolean checkDirS, boolean checkLoc, boolean checkLocDis) {
		if (!this.valid) {
			return 0;
		}
		// A check is skipped when its switch is off or its record failed to parse. A value between
		// the good and bad thresholds falls through to the next check.
		if (checkSatellite && gpgaFormat) { // 卫星颗数评估
			evalStage = 1;
			if (satelliteNu >= LocationLog.satelliteCountGood) {
				return 1;
			} else if (satelliteNu <= LocationLog.satelliteCountBad) {
				return 4;
			}
		}
		if (checkDirM && vwvFormat) {
			evalStage = 2;
			if (direction_Mid <= LocationLog.midDirectionGood) {
				return 1;
			} else if (direction_Mid >= LocationLog.midDirectionBad) {
				return 4;
			}
		}
		if (checkDirS && vwvFormat) {
			evalStage = 3;
			if (direction_Min <= LocationLog.minDirectionGood) {
				return 1;
			} else if (direction_Min >= LocationLog.minDirectionBad) {
				return 4;
			}
		}
		if (checkLoc && mWdpzResponse) {
			evalStage = 4;
			int count = 0;
			Iterator it = Listwdpz.iterator();
			while (it.hasNext()) {
				GpsPoint myPoint = (GpsPoint) it.next();
				// Only the number of points at or above the signal threshold is graded, not the
				// points themselves.
				if (myPoint.getSignalLevel() >= LocationLog.pointSignalThreshold) {
					count++;
				}
			}
			if (count >= LocationLog.pointCountGood) {
				return 1;
			} else if (count <= LocationLog.pointCountBad) {
				return 4;
			}
		}
		if (checkLocDis && mWdpzResponse) { // 定位准确度评估
			evalStage = 5;
			List bsnr = new ArrayList();
			for (int i = 0; i < 10; i++)
				bsnr.add(new ArrayList()); // 10个空列表
			int countT = 0;

			Iterator it = Listwdpz.iterator();
			while (it.hasNext()) {
				GpsPoint myPoint = (GpsPoint) it.next();
                // Points are grouped by signal in steps of 5 from 10, capped at the last of the
                // ten groups. Signal 37 goes to group (37 - 10) / 5 = 5, and signal 80 goes to
                // group min(14, 9) = 9.
                if (myPoint.getSignalLevel() >= 10 && myPoint.getElevation() >= 1) { // 只统计信号值不小于10且仰角不小于1的点
                    int group = Math.min((myPoint.getSignalLevel() - 10) / 5, bsnr.size() - 1);
                    ((List)bsnr.get(group)).add(myPoint);
                    countT ++;
                }
			}
			
            if (countT < 4) {
                return 4; // 有效点少于4个时直接判定为不合格
            }
			
			List vectors = new ArrayList(); // 向量
			List vW = new ArrayList(); // 权值
			for (int i = 0; i < bsnr.size(); i++) {
				if (((List) bsnr.get(i)).size() == 0)
					continue;
				// Each non-empty group yields one averaged vector, and its group index is kept
				// beside it as its weight.
				double vector[] = averageVector((List) bsnr.get(i));
				if (vector != null) {
					vectors.add(vector);
					vW.add(i);
				}
			}
			if (vectors == null || vectors.size() <= 0) {
				return 4;
			}

			double vector[] = (double[]) vectors.get(0);
			// Weights are group indexes, so group 0 (signal 10 to 14) contributes a zero vector.
			// The arrays held in vectors are scaled in place and then folded with the same
			// pairwise averaging as averageVector.
			vector[0] *= ((Integer) vW.get(0)).intValue();
			vector[1] *= ((Integer) vW.get(0)).intValue();
			if (vectors.size() > 1) {
				for (int i = 1; i < vectors.size(); i++) {
					double vt[] = (double[]) vectors.get(i);
					vt[0] *= ((Integer) vW.get(i)).intValue();
					vt[1] *= ((Integer) vW.get(i)).intValue();
					vector[0] = (vector[0] + vt[0]) / 2;
					vector[1] = (vector[1] + vt[1]) / 2;
				}
			}
			double polar[] = toPolar(vector[0], vector[1]);
			// Only the length of the combined vector is compared with the distance thresholds.
			if (polar[0] <= LocationLog.distanceGood) {
				return 1;
			} else if (polar[0] >= LocationLog.distanceBad) {
				return 4;
			}
		}
		// Reached when no enabled check gave a clear pass or fail.
		this.evalStage = 0;
		return 3;
	}

	// 解析数据
	public void parse() {
		// GPS 固定数据
		if (verifyChecksum(gpgaRecord)) { // 校验数据
			// Drops the last three characters, the separator and the checksum, before splitting.
			String gepga = gpgaRecord.substring(0, gpgaRecord.length() - 3);
			// 统计 ','
			int values = 0;
			for (int i = 0; i < gepga.length(); i++) {
				if (gepga.charAt(i) == ',')
					values++;
			}
			// A limit of comma count + 1 keeps trailing empty fields, which split() would
			// otherwise drop, so the fixed indexes stay in place. Indexes up to 9 are read, so the
			// record needs at least ten fields.
			String[] gpga = gepga.split(",", values + 1);
			if (gpga[1].equals("") || gpga[2].equals("") || gpga[4].equals("")
					|| gpga[6].equals("") || gpga[7].equals("")
					|| gpga[9].equals("")) { // 判空
				// do nothing ...
			} else {
				int multiN = gpga[3].equals("S") ? -1 : 1; // 南北半球旗标
				int multiS = gpga[5].equals("W") ? -1 : 1; // 东西半球旗标
				// Latitude is in ddmm.mmmm form: "3112.5000" gives 31 + 12.5 / 60 ≈ 31.2083,
				// negated for S.
				latitude = multiN
						* (Integer.valueOf(gpga[2].substring(0, 2)) + Double
								.valueOf(gpga[2].substring(2, gpga[2].length())) / 60.0);
				// Longitude uses three degree digits: "12130.0000" gives 121 + 30 / 60 = 121.5,
				// negated for W.
				longitude = multiS
						* (Integer.valueOf(gpga[4].substring(0, 3)) + Double
								.valueOf(gpga[4].substring(3, gpga[4].length())) / 60.0);
				altitude = Double.valueOf(gpga[9]);
				gpsFix = Integer.valueOf(gpga[6]);
				satelliteNu = Integer.valueOf(gpga[7]);
				gpgaFormat = true;
			}
		}
		// 行驶数据
		if (verifyChecksum(volgRecord)) {
			String volg = volgRecord.substring(0, volgRecord.length() - 3);
			// 统计 ','
			int values = 0;
			for (int i = 0; i < volg.length(); i++) {
				if (volg.charAt(i) == ',')
					values++;
			}
			String[] gpvtg = volg.split(",", values + 1);
			if (gpvtg[9].equals("") || gpvtg[2].equals("")) {
				// do nothing ...
			} else {
				// Only fields 2 and 9 are required; speed falls back to 0 and yaw to 500. A speed
				// of 10 knots becomes 18.52 km/h.
				volgStatus = Character.valueOf(gpvtg[2].charAt(0));
				// 速度 节转换为千米每小时
				speed = gpvtg[7].equals("") ? 0 : 1.852 * Double
						.valueOf(gpvtg[7]);
				yaw = (gpvtg[8].equals("") || gpvtg[8]
						.equalsIgnoreCase("nan")) ? 500 : Double
						.valueOf(gpvtg[8]);
				volgFormat = true;
			}
		}
		if (verifyChecksum(vwvRecord)) {
			String vwv = vwvRecord.substring(0, vwvRecord.length() - 3);
			// 统计 ','
			int values = 0;
			for (int i = 0; i < vwv.length(); i++) {
				if (vwv.charAt(i) == ',')
					values++;
			}
			String[] mwv = vwv.split(",", values + 1);
			// Reads field 2 and the last three fields, so the total field count may vary between
			// records.
			if (mwv[2].equals("") || mwv[mwv.length - 3].equals("")
					|| mwv[mwv.length - 2].equals("")
					|| mwv[mwv.length - 1].equals("")) {
				// do nothing ...
			} else {
				vwvType = Integer.valueOf(mwv[2]);
				direction_Min = Double.valueOf(mwv[mwv.length - 3]);
				direction_Mid = Double.valueOf(mwv[mwv.length - 2]);
				direction_Max = Double.valueOf(mwv[mwv.length - 1]);
				vwvFormat = true;
			}
		}
		// 取点数据
		if (bsnrList == null || bsnrList.size() <= 0) {
			mWdpzResponse = false;
		} else {
			// The second comma field of the first sentence must equal the number of sentences, for
			// example a value of 3 with three sentences. Otherwise no points are parsed.
			mWdpzResponse = (Integer.valueOf(((String) bsnrList.get(0)).split(",")[1]).intValue() == bsnrList
					.size());
			if (mWdpzResponse) {
				Iterator bsnrIterator = bsnrList.iterator();
				while(bsnrIterator.hasNext()) {
					String bs = (String) bsnrIterator.next();
					if (verifyChecksum(bs)) {
						// Limit 5 keeps everything after the fourth comma in wdpz[4]; that part
						// holds the point groups followed by the checksum.
						String wdpz[] = bs.split(",", 5);
						// wdpz 去除校验值				
						bs = wdpz[4].substring(0, wdpz[4].length() - 3);
						// 统计 ','
						int values = 0;
						for (int i = 0; i < bs.length(); i++) {
							if (bs.charAt(i) == ',')
								values++;
						}
						wdpz = bs.split(",", values + 1);
						// 每组四个数
						for (int i = 0; i < wdpz.length; i += 4) {
							// Each group of four is id, elevation, direction and signal. A group
							// missing any of the first three is skipped, and a missing signal
							// becomes 0.
							if (i + 2 >= wdpz.length || wdpz[i].equals("") || wdpz[i + 1].equals("")
									|| wdpz[i + 2].equals("")) {
								continue;
							} else {
								pointCount++;

								GpsPoint point = null;
								int id = 0;
								int elevation = 0;
								int direction = 0;
								int signalLevel = 0;

								id = Integer.valueOf(wdpz[i]);
								elevation = Integer.valueOf(wdpz[i + 1]);
								direction = Integer.valueOf(wdpz[i + 2]);
								signalLevel = (i + 3 >= wdpz.length || wdpz[i + 3].equals("")) ? 0 : Integer.valueOf(wdpz[i + 3]);
								
								// The GpsPoint argument order puts direction before elevation.
								point = new GpsPoint(this ,id, direction, elevation, signalLevel);
								Listwdpz.add(point);
							}
						}
					} else { // end of verifyChecksum
						// A bad checksum on any sentence rejects all point data for checks 4 and
						// 5.
						mWdpzResponse = false;
						break;
					}
				} // end of while
			} // end of if (mWdpzResponse)
		}

		// Point data gates only checks 4 and 5, and the travel record feeds only getSpeedKmh and
		// getYaw, so neither affects validity.
		valid = (gpgaFormat && vwvFormat);
	}

	/**
	 * Incremented once for each point group accepted in parse().
	 */
	private int pointCount; // 有效取点数量
	public int evaluateAll() { // 调用此函数检测定位质量
		return this.evaluate(true, true, true, true, true);
	}

	public boolean isValid() {
		return valid;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public double getSpeedKmh() {
		return speed;
	}

	public double getYaw() {
		return yaw;
	}

	public double getDirectionMin() {
		return direction_Min;
	}

	public double getDirectionMid() {
		return direction_Mid;
	}

	public int getSatelliteCount() {
		return satelliteNu;
	}
}
