// Stand-in for egame's network library (not to be had here): the failure a request reports.
package cn.egame.terminal.net.exception;

public class TubeException extends Exception {
    public TubeException(Throwable cause) {
        super(cause);
    }
}
