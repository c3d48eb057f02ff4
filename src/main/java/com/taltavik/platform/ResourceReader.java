/*
 * Reads an internal libGDX asset as text and accepts paths with or without a leading slash.
 */
package com.taltavik.platform;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceReader {
    public static String readAsString(String path) throws IOException {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        Logger.log("Loading..." + path, Logger.INFO);
        InputStream stream = Gdx.files.internal(path).read();
        byte[] chunk;
        // Bytes are gathered first and decoded once, so a character split between chunks stays whole.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        while (true) {
            chunk = readChunk(stream);
            if (chunk == null) {
                stream.close();
                // toString() decodes the gathered bytes with the platform's default charset.
                return buffer.toString();
            }
            buffer.write(chunk, 0, chunk.length);
        }
    }

    /**
     * Reads at most 1000 bytes and returns an array sized to what was read, so a 2500-byte stream
     * comes back in chunks of at most 1000 bytes each. A read of 0 or -1 returns null, which
     * readAsString treats as the end of data.
     */
    public static byte[] readChunk(InputStream inputStream) throws IOException {
        byte[] result;
        byte[] bArr = new byte[1000];
        int read = inputStream.read(bArr, 0, bArr.length);
        if (read == 0 || read == -1) {
            result = null;
        } else {
            result = new byte[read];
            System.arraycopy(bArr, 0, result, 0, read);
        }
        return result;
    }
}
