/*
 * Holds an exception together with a caller-supplied string tag.
 */
package com.taltavik.platform;

final class TaggedError {
    public String tag;
    public Exception error;

    public TaggedError(String tag, Exception error) {
        this.tag = tag;
        this.error = error;
    }
}
