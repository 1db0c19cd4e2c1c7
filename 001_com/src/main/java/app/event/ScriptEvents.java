/*
 * Defines five nested carrier classes. One wraps a Script, two each wrap an android.os.Message and
 * differ only by class, and two carry nothing, so only their type can mean anything. The
 * ScriptEvent here is a different type from the empty ActionEvents.ScriptEvent.
 */
package app.event;

import android.os.Message;

import com.zalrezo.mobileanjian.view.floatview.model.Script;

public class ScriptEvents {

    public static class ScriptEvent {
        public Script script;
        public ScriptEvent(Script script){
            this.script=script;
        }

        public Script getScript() {
            return script;
        }
    }
    public static class ReplyMessageEvent {
        public Message message;

        public ReplyMessageEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }
    public static class ErrorMessageEvent{
        public Message message;

        public ErrorMessageEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }
    public static class EmptyEvent { };

    public static class StateChanged {}
}
