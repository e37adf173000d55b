// Stand-in for the InMobi SDK (not served): an exception handed to a failure listener.
package com.inmobi.media;

public class ErrorWrapper {
    final Exception exception;

    public ErrorWrapper(Exception exception) {
        this.exception = exception;
    }
}
