package core.mq.engine.root;

/** Why the connection to the engine process broke. */
public class EngineCrash {

    public final String reason;

    public EngineCrash(String reason) {
        this.reason = reason;
    }
}
