package com.zalrezo.mobileanjian.vip.event;

import com.zalrezo.mobileanjian.view.floatview.model.Script;

/**
 * EventBus events about a script's settings.
 */
public class AppScriptEvent {

    /** Posted when the loop settings dialog has set a script's run mode; carries that script. */
    public static class ScriptCirculationFragmentEvent {
        public Script script;

        public ScriptCirculationFragmentEvent(Script script) {
            this.script = script;
        }
    }
}
