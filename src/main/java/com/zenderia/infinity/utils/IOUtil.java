/*
 * Reads a whole input stream into a string.
 */
package com.zenderia.infinity.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {
    /**
     * Null input returns an empty string. Otherwise bytes are copied in 1024-byte chunks until
     * read returns -1 and then decoded with the platform default charset. The buffered wrapper,
     * whose close also closes the given stream, is closed even when a read throws.
     */
    public static String readStreamToString(InputStream is) throws IOException {
        String ret = null;
        if (is == null) { return ""; }
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(is);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] piece = new byte[1024];
            int len;
            while ((len = bis.read(piece)) >= 0) {
                buf.write(piece, 0, len);
            }
            ret = buf.toString();
        } finally {
            if (bis != null) {
                bis.close();
            }
        }
        return ret;
    }
}
