package oracle.imaging.axf.commands;

/**
 * Helpers shared by the commands.
 */
public class CommandUtil {
    /**
     * @return the url with the conversation id and the parameter set id as query parameters
     */
    public static String buildCidPidUrl(String url, String cid, String pid) {
        return url + "?cid=" + cid + "&pid=" + pid;
    }
}
