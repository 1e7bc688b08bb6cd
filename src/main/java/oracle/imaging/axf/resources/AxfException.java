package oracle.imaging.axf.resources;

import java.util.Arrays;
import java.util.UUID;

/**
 * An AXF error: a TCM code, the arguments of its message and an id of this occurrence.
 */
public class AxfException extends Exception {
    private final String exceptionCode;
    private final String exceptionId = UUID.randomUUID().toString();

    public AxfException(String code) {
        this(code, null, null);
    }

    public AxfException(String code, Object[] arguments) {
        this(code, arguments, null);
    }

    public AxfException(String code, Throwable cause) {
        this(code, null, cause);
    }

    public AxfException(String code, Object[] arguments, Throwable cause) {
        super(arguments == null ? code : code + " " + Arrays.toString(arguments), cause);
        this.exceptionCode = code;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    /**
     * @return the id of this occurrence, which the message page is opened with
     */
    public String getExceptionId() {
        return exceptionId;
    }
}
