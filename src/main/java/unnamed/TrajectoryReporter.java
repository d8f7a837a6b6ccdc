/*
 * Collects location fixes into text trajectory segments and stores finished segments in a ring of
 * fixed-size records in a file. addLocation builds a segment in ParseContext's shared buffer: the
 * tag, time and coordinates first, then deltas. appendRecord writes the segment to
 * ParseContext.trajectoryFile when it nears 750 characters or when flush runs. The file is a
 * 12-byte header of three ints (count, start slot, next slot) followed by 1024-byte slots numbered
 * from 1, and readRecord reads one slot back.
 */
package unnamed;

import android.location.Location;

import com.baidu.location.Jni;

import java.io.IOException;
import java.io.RandomAccessFile;

public class TrajectoryReporter {
	private String tag = null;

	/**
	 * A null tag becomes "", and a longer one is cut to its first 100 characters before it goes
	 * into every segment header.
	 */
	public TrajectoryReporter(String tag) {
		if (tag != null) {
			if (tag.length() > 100)
				tag = tag.substring(0, 100);
		} else {
			tag = "";
		}

		this.tag = tag;
	}


	/**
	 * Writes only strings that start with "&nr", the prefix addLocation gives each segment. It
	 * returns false when the file can't be created, when its header fails
	 * ParseContext.isHeaderValid (the file is then recreated), when the text matches the newest
	 * record, or when the text is too long.
	 */
	private boolean appendRecord(String string) {
		if (string != null && string.startsWith("&nr")) {
			if (!ParseContext.trajectoryFile.exists()) {
				// 创建新的文件
				if (!ParseContext.createTrajectoryFile()) {
					return false;
				}
			}

			try {
				// 以读写方式打开文件
				RandomAccessFile file = new RandomAccessFile(ParseContext.trajectoryFile, "rw");
				// 定位到文件开头
				file.seek(0);

				//读出该文件中已经存储的一些状态信息和某些参数
				int totalRecord = file.readInt();
				int startPos = file.readInt();
				int endPos = file.readInt();

				// 若这些信息不正常，则重新创建日志文件
				if (!ParseContext.isHeaderValid(totalRecord, startPos, endPos)) {
					file.close();
					ParseContext.createTrajectoryFile();
					return false;
				}

				// 若string和最新一条记录相同，则返回
				if (LocationLog.checkDuplicate) {
					if (totalRecord != LocationLog.maxRecords)
					{
						if ( endPos > 1 ) {
							String last = readRecord( endPos-1 );
							if ( Jni.a(string).equals(last)) {
								file.close(); // 释放资源
								return false;
							}
						}
					}
					else
					{
						String last = readRecord( endPos==1 ? LocationLog.maxRecords : endPos-1 );
						if ( Jni.a(string).equals(last)) {
							file.close(); // 释放资源
							return false;
						}
					}
				}

				// 每条记录占1024字节，文件头占12字节
				long offset = (endPos - 1) * 1024 + 12L;
				file.seek(offset);

				// 字符串长度大于750则认为该字符串是不正确的，直接返回
				if (string.length() > 750) {
					file.close();
					return false;
				}

				String enc = Jni.a(string);

				int encLen   = enc.length();

				 // 加密后的字符串过长，直接返回
				if (encLen > 1020) {
					file.close();
					return false;
				}

				// 写入记录长度和记录本身
				file.writeInt(encLen);
				file.writeBytes(enc);

				// 下一条记录的保存位置
				int beforeEndPos;

				// 如果这是第一条记录
				if (totalRecord == 0) {
					// 更新这些状态信息
					file.seek(0);
					file.writeInt(1);
					file.writeInt(1);
					file.writeInt(2);

					// 存在记录数小于最大数
				} else if (totalRecord < (LocationLog.maxRecords - 1)) {
					// 更新这些状态信息
					file.seek(0);
					file.writeInt(totalRecord + 1);

					file.seek(8);
					file.writeInt((totalRecord + 1) + 1);

					// 如果存在记录数等于最大数减一
				} else if (totalRecord == (LocationLog.maxRecords - 1)) {
					file.seek(0);
					file.writeInt(LocationLog.maxRecords);

					//  如果startPos等于0或1
					if (startPos == 0 || startPos == 1) {
						file.writeInt(2); // 设置最早的日志的保存位置
					}

					file.seek(8);
					file.writeInt(1); // 设置下一条日志的保存位置

					// 如果endPos等于startPos
				} else if (endPos == startPos) {
					// 更新这些状态信息
					if(endPos == LocationLog.maxRecords) {
						beforeEndPos = 1;
					} else {
						beforeEndPos = endPos + 1;
					}

					if(beforeEndPos == LocationLog.maxRecords) {
						startPos = 1;
					} else {
						startPos = beforeEndPos + 1;
					}

					file.seek(4);
					file.writeInt(startPos); // 设置最早的日志的保存位置
					file.writeInt(beforeEndPos); // 设置当前日志的保存位置

				} else {
					if(endPos ==  LocationLog.maxRecords)
					{
						beforeEndPos = 1;
					}
					else{
						beforeEndPos = endPos+1;
					}

					// When the next write slot reaches the start slot, the start slot moves one
					// slot further, wrapping from maxRecords to 1.
					if(beforeEndPos==startPos){
						if(beforeEndPos==LocationLog.maxRecords)
							startPos=1;
						else
							startPos=beforeEndPos+1;

						file.seek(4); // 转至文件中记录最早一条记录的位置处
						file.writeInt(startPos); // 设定最早一条记录的位置
					}
					file.seek(8); // 转至文件中记录当次记录的位置处
					file.writeInt(beforeEndPos); // 设定最新记录的位置
				}

				file.close(); // 释放资源
			} 
			catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the text of slot numRecord. It returns null when the file is missing, when numRecord
	 * is 0 or totalRecord + 1, or when the header is invalid, and in that last case the file is
	 * also recreated. The slot's leading int gives the number of bytes that follow, and those
	 * bytes become a String in the platform default charset.
	 */
	public String readRecord(int numRecord) {
		if ( ParseContext.trajectoryFile.exists()) {
			String result = null;
			try {
				RandomAccessFile file = new RandomAccessFile(ParseContext.trajectoryFile, "rw");
				file.seek(0);

				int totalRecord = file.readInt();
				int startPos = file.readInt();
				int endPos = file.readInt();

				if (!ParseContext.isHeaderValid(totalRecord, startPos, endPos)) {
					file.close(); // 释放资源
					ParseContext.createTrajectoryFile(); // 创建新的记录文件
				} else if (numRecord != 0 && numRecord != totalRecord + 1) {
					long offset = 12L + (numRecord - 1) * 1024;
					file.seek(offset);

					int storedNum = file.readInt();

					byte[] array = new byte[ storedNum];

					file.seek(offset + 4);
					for (int i = 0; i < storedNum; i++) {
						array[i] = file.readByte();
					}

					file.close();

					result = new String(array);
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}

			return result;
		} else {
			return null;
		}
	}

	/**
	 * The buffered segment is written only once it reaches 100 characters, and
	 * ParseContext.resetTrajectory runs afterwards in every case.
	 */
	public void flush() {
		if ( ParseContext.trajectoryBuffer != null && ParseContext.trajectoryBuffer.length() >= 100) { // 缓冲的轨迹写入文件
			appendRecord( ParseContext.trajectoryBuffer.toString() );
		}

		ParseContext.resetTrajectory();
	}

	public boolean addLocation(Location dataSource) { 
		return addLocationWithLimits(dataSource, LocationLog.distanceLimit, LocationLog.timeLimit);
	}


	/**
	 * Returns true when the fix joins the trajectory. It returns false when the fix is null, when
	 * uploading is off, or when the fix is both nearer than the distance limit and sooner than the
	 * time limit measured from the last stored point.
	 */
	public boolean addLocationWithLimits(Location dataSource, int distanceLimit, int timeLimit) {
		if (dataSource == null) {
			return false;
		}

		if (LocationLog.uploadEnabled==false) {// 轨迹上传标志为false
			return false;
		}

		// On each call, LocationLog.distanceLimit is clamped to 5..1000 and LocationLog.timeLimit
		// to 5..3600; the comparison below reads these shared fields.
		if (LocationLog.distanceLimit < 5) {
			LocationLog.distanceLimit = 5;
		} else if (LocationLog.distanceLimit > 1000) {
			LocationLog.distanceLimit = 1000;
		}

		if (LocationLog.timeLimit < 5) {
			LocationLog.timeLimit = 5;
		} else if (LocationLog.timeLimit > 3600) {
			LocationLog.timeLimit = 3600;
		}

		double longi = dataSource.getLongitude();
		double lati  = dataSource.getLatitude();
		long time    = (dataSource.getTime() / 1000);

		if (ParseContext.firstLocation){
			ParseContext.recordCount = 1;

			ParseContext.trajectoryBuffer = new StringBuffer("");
			ParseContext.trajectoryBuffer.append( String.format("&nr=%s&traj=%d,%.5f,%.5f|", tag, time, longi, lati) );

			ParseContext.bufferLength = ParseContext.trajectoryBuffer.length();
			ParseContext.lastTime = time;
			// Coordinates are kept as rounded integers in units of 1e-5 degree, floor(x * 100000 +
			// 0.5), so 116.404 becomes 11640400; time is in whole seconds, since getTime is in
			// milliseconds.
			ParseContext.lastLongitudeE5 = (long) Math.floor( (longi * 100000) + 0.5 );
			ParseContext.lastLatitudeE5 = (long) Math.floor( (lati * 100000) + 0.5 );

			ParseContext.firstLocation = false;
			return true;
		} else {
			float results[] = new float[1];
			// distanceBetween puts the distance in meters into results[0], measured to the last
			// stored point rebuilt from its 1e-5 integers.
			Location.distanceBetween(lati, longi, 1e-05 * ParseContext.lastLatitudeE5, 1e-05 * ParseContext.lastLongitudeE5, results);
			long timeInterval = time - ParseContext.lastTime;

			if (results[0] >= LocationLog.distanceLimit || timeInterval >= LocationLog.timeLimit) {
				// A null buffer means the last segment was already written to the file, so a new
				// segment starts with a full header and recordCount grows by one.
				if ( ParseContext.trajectoryBuffer == null) {
					ParseContext.recordCount++;
					ParseContext.bufferLength = 0;

					ParseContext.trajectoryBuffer = new StringBuffer("");
					ParseContext.trajectoryBuffer.append( String.format("&nr=%s&traj=%d,%.5f,%.5f|", tag, time, longi, lati) );

					ParseContext.bufferLength = ParseContext.trajectoryBuffer.length();
					ParseContext.lastTime = time;
					ParseContext.lastLongitudeE5 = (long) Math.floor( (longi * 100000) + 0.5 );
					ParseContext.lastLatitudeE5 = (long) Math.floor( (lati * 100000) + 0.5 );
				} else {
					long longiE5 = (long) Math.floor( (longi * 100000) + 0.5 );
					long latiE5 = (long) Math.floor( (lati * 100000) + 0.5 );

					ParseContext.timeDelta = (int) (time  - ParseContext.lastTime);
					ParseContext.longitudeDelta = (int) (longiE5 - ParseContext.lastLongitudeE5);
					ParseContext.latitudeDelta = (int) (latiE5 - ParseContext.lastLatitudeE5);

					// Later points are stored as differences from the last point: 30 s later at
					// longitude 116.40412, the entry starts 30, 12, since 11640412 - 11640400 =
					// 12.
					ParseContext.trajectoryBuffer.append( String.format("%d,%d,%d|", ParseContext.timeDelta, ParseContext.longitudeDelta, ParseContext.latitudeDelta) );

					ParseContext.bufferLength = ParseContext.trajectoryBuffer.length();
					ParseContext.lastTime = time;
					ParseContext.lastLongitudeE5 = longiE5;
					ParseContext.lastLatitudeE5 = latiE5;
				}

				// Once the length plus 15 passes 750, the limit appendRecord enforces, the segment
				// is written and the buffer is set to null, so the next qualifying point starts a
				// new segment.
				if (ParseContext.bufferLength+ 15  > 750 ) {
					appendRecord( ParseContext.trajectoryBuffer.toString() );
					ParseContext.trajectoryBuffer = null;
				}

				// When recordCount reaches maxRecords, uploading is turned off, and later calls
				// return false at the uploadEnabled check.
				if (ParseContext.recordCount >= LocationLog.maxRecords) { 
					LocationLog.uploadEnabled = false;
				}

				return true;
			}
		}

		return false;
	}
}
