/*
 * Produces the byte pieces of a multipart/form-data body and counts upload progress. The
 * constructor fixes one random boundary, the header helpers build per-part lines, and
 * updateProgress adds written bytes and reports them against the total. All strings become bytes
 * through String.getBytes(), so the platform default charset applies.
 */
package unnamed;

import java.util.Random;

/**
 * multipart/form-data 请求体的分隔与头部：即 android-async-http 1.4.4 的 SimpleMultipartEntity 中 FilePart 用到的部分
 */
class MultipartEntity {
	/** 换行 */
	static final byte[] lineEnd = "\r\n".getBytes();
	/** 二进制传输头 */
	static final byte[] headerEnd = "Content-Transfer-Encoding: binary\r\n".getBytes();
	private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	/** 每个部分开头的分隔行 */
	final byte[] boundaryLine;
	private final AsyncHttpResponseHandler progressHandler;
	private final int totalSize;
	private int bytesWritten;

	/**
	 * @param progressHandler 接收上传进度的回调
	 * @param totalSize 请求体总字节数
	 */
	MultipartEntity(AsyncHttpResponseHandler progressHandler, int totalSize) {
		// Thirty characters drawn from the 64-character set; every part of one entity shares this
		// boundary, and each new entity gets a new one.
		StringBuilder boundary = new StringBuilder();
		Random random = new Random();
		for (int i = 0; i < 30; i++) {
			boundary.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
		}
		this.boundaryLine = ("--" + boundary + "\r\n").getBytes();
		this.progressHandler = progressHandler;
		this.totalSize = totalSize;
	}

	/** 文件部分的 Content-Disposition 头 */
	byte[] createContentDisposition(String key, String filename) {
		return ("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + filename + "\"\r\n").getBytes();
	}

	/** Content-Type 头，类型为空时用 application/octet-stream */
	static byte[] getContentTypeHeader(MultipartEntity entity, String mimeType) {
		// For example, mimeType "image/png" gives "Content-Type: image/png\r\n", while null gives
		// the octet-stream type.
		String type = mimeType == null ? "application/octet-stream" : mimeType;
		return ("Content-Type: " + type + "\r\n").getBytes();
	}

	/** 累计已写字节数并通知进度 */
	static void updateProgress(MultipartEntity entity, int count) {
		// A running total that is never reset; e.g. with totalSize 1000, counts of 400 then 600
		// report 400/1000 and then 1000/1000. Because it is an int, it stays correct only while
		// the body is under Integer.MAX_VALUE bytes.
		entity.bytesWritten += count;
		if (entity.progressHandler != null) {
			entity.progressHandler.sendProgressMessage(entity.bytesWritten, entity.totalSize);
		}
	}
}
