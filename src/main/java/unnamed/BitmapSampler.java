/*
 * Turns already decoded bitmap bounds into a BitmapFactory inSampleSize: computeSampleSize derives
 * a raw factor, and calculateSampleSize rounds it.
 */
package unnamed;

import android.graphics.BitmapFactory;

public class BitmapSampler {
	private static int computeSampleSize(BitmapFactory.Options paramOptions,
			int paramInt1, int paramInt2) {
		double width = paramOptions.outWidth;
		double height = paramOptions.outHeight;
		int i;
		int j;
		// A pixel budget of 200000 on a 1000x800 image gives ceil(sqrt(4)) = 2.
		if (paramInt2 == -1)
			i = 1;
		else
			i = (int) Math.ceil(Math.sqrt(width * height / paramInt2));
		if (paramInt1 == -1){
			j = 128;
		    } else {
		    	j = (int) Math.min(Math.floor(width / paramInt1),Math.floor(height / paramInt1));
		}
		if (j >= i) {
			if ((paramInt2 == -1) && (paramInt1 == -1))
				i = 1;
			else if (paramInt1 != -1)
				i = j;
		}
		return i;
	}

	public static int calculateSampleSize(BitmapFactory.Options paramOptions,
			int paramInt1, int paramInt2) {
		int i = computeSampleSize(paramOptions, paramInt1, paramInt2);
		// Up to 8, returns the next power of two, so 3 becomes 4; above 8, rounds up to a multiple
		// of 8, so 10 becomes 16.
		if (i <= 8) {
			int j = 1;
			for (; j < i; j <<= 1)
				;
			return j;
		} else
			return 8 * ((7 + i) / 8);
	}
}
