package core.mq.engine.root.script;

import android.content.Context;

import com.zalrezo.mq.sdk.entity.Script4Run;

import java.io.File;
import java.io.FileNotFoundException;

/** Checks that a script's files are in place before the engine is told to load it. */
public class ScriptPreparer {

    public static Script4Run prepare(Context context, Script4Run script) throws FileNotFoundException {
        if (script == null) {
            throw new FileNotFoundException("no script");
        }
        for (String path : new String[]{script.lcPath, script.atcPath}) {
            if (path != null && !path.isEmpty() && !new File(path).exists()) {
                throw new FileNotFoundException(path);
            }
        }
        return script;
    }
}
