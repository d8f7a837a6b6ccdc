/*
 * Mutable width and height pair; both read 0 until set.
 */
package unnamed;

/**
 * 屏幕尺寸(像素)
 */
public class ScreenSize {
	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
