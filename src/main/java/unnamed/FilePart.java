package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A binary file part of a multipart request.
 * */
class FilePart {
	final MultipartEntity entity;
	/** The file with the binary data */
	public File file;

	/** Byte header of part */
	public byte[] header;

	/**
	 * Instantiate a new file part.
	 * 
	 * @param entity
	 *            the multipart entity this part belongs to
	 * @param key
	 *            the part key
	 * @param file
	 *            the file to upload
	 * @param mimeType
	 *            the content type of part
	 */
	public FilePart(MultipartEntity entity, String key, File file,
			String mimeType) {
		// Must be assigned before createHeader runs, because createHeader reads the boundary line
		// and header helpers from entity.
		this.entity = entity;
		this.header = createHeader(key, file.getName(), mimeType);
		this.file = file;
	}

	/**
	 * Extracts byte header from file part.
	 * 
	 * @param key
	 *            the part key
	 * @param filename
	 *            the part file name
	 * @return the header for a part
	 */
	private byte[] createHeader(final String key, final String filename,
			final String mimeType) {
		ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
		// ByteArrayOutputStream writes to memory; this catch only satisfies the checked
		// IOException declared by write(byte[]).
		try {
			headerStream.write(entity.boundaryLine);
			headerStream.write(entity.createContentDisposition(key, filename));
			headerStream
					.write(MultipartEntity.getContentTypeHeader(entity, mimeType));
			headerStream.write(MultipartEntity.headerEnd);
			headerStream.write(MultipartEntity.lineEnd);
		} catch (IOException e) {
			Log.e("SimpleMultipartEntity",
					"createHeader ByteArrayOutputStream exception", e);
		}
		return headerStream.toByteArray();
	}

	/**
	 * Length of part
	 * 
	 * @return the content length of a whole file part.
	 */
	public long getContentLength() {
		// Reads file.length() at call time, so the file must not change before writeTo streams it.
		return file.length() + header.length;
	}

	/**
	 * Writes the header, the file bytes and a line end, in that order, and reports each written
	 * byte count to the entity's progress.
	 */
	public void writeTo(OutputStream out) throws IOException {
		out.write(header);
		MultipartEntity.updateProgress(entity, header.length);

		FileInputStream inputStream = new FileInputStream(file);
		try {
			final byte[] tmp = new byte[4096];
			int l = 0;
			// read returns -1 at end of file; a read may fill less than 4096 bytes, so only l bytes
			// are written.
			while ((l = inputStream.read(tmp)) != -1) {
				out.write(tmp, 0, l);
				MultipartEntity.updateProgress(entity, l);
			}
			out.write(MultipartEntity.lineEnd);
			MultipartEntity.updateProgress(entity, MultipartEntity.lineEnd.length);

			out.flush();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				Log.w("SimpleMultipartEntity", "Cannot close input stream", e);
			}
		}
	}
}
