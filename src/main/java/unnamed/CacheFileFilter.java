/*
 * Accepts files whose names start with cache_, case-sensitively, and ignores the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter{
    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("cache_");
    }
}
