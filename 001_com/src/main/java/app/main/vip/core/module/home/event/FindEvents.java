package app.main.vip.core.module.home.event;

/** Events of the home screen's find page. */
public class FindEvents {

    /** Posted by the home screen; carries no state. */
    public static class EmptyMarker {
    }
}
